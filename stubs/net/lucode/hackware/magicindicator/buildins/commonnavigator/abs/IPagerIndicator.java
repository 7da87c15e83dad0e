// Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator), which no
// registry here serves: the view a CommonNavigator lays under its titles, told where they are.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    /** After each layout: one entry per title, in this view's coordinates. */
    void onPositionDataProvide(List<PositionData> positions);

    /**
     * The pager shows page position, moved positionOffset (0 to 1) toward position + 1.
     * position is always below positions.size(); position + 1 may be past the last title.
     */
    void onPageScrolled(int position, float positionOffset);
}
