// Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator), which no
// registry here serves: a title in a CommonNavigator, told about selection and scrolling.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index);

    void onDeselected(int index);

    /**
     * While the pager scrolls from page p toward p + 1, title p + 1 gets onEnter with enterPercent
     * going 0 to 1 (the page's share of the screen); title p gets onLeave with leavePercent going
     * 0 to 1; every other title gets onLeave with 1. At rest on page p: p 0 left, p + 1 0 entered.
     */
    default void onEnter(int index, float enterPercent) {
    }

    default void onLeave(int index, float leavePercent) {
    }
}
