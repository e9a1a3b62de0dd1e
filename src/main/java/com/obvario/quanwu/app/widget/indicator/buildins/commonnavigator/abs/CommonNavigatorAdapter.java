/*
 * The source that CommonNavigator.setAdapter reads each time it runs: the count, then a title per
 * index, then the indicator.
 */
package com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Supplies the tab count, a title view per tab and the indicator of a CommonNavigator.
 */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    /**
     * Must return a View; setAdapter casts it.
     */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
