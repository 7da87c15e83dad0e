// Stand-in for MagicIndicator's PositionData (net.lucode.hackware.magicindicator), which no registry
// here serves: where one title lies in the strip, in pixels.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    /** The title view's edges. */
    public int left;
    public int right;
    /** The edges of its text (the whole view when it is no TextView). */
    public int contentLeft;
    public int contentRight;
}
