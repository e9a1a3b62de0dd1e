/*
 * The callbacks a CommonNavigator sends a title: onSelected and onDeselected on selection and at
 * setAdapter, and the enter and leave fractions while the pager scrolls.
 */
package com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.abs;

/**
 * A tab title. Implementations are Views.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The tab is being left; leavePercent runs 0..1. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The tab is being entered; enterPercent runs 0..1. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
