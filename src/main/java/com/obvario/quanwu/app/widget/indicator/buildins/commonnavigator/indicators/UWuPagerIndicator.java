/*
 * Sets a 20dp width and a corner radius of half the line height, which makes both ends of the line
 * semicircles.
 */
package com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.indicators;

import android.content.Context;

import com.obvario.quanwu.app.widget.indicator.buildins.UIUtil;

/**
 * The home tab strip's indicator: a LinePagerIndicator with a wider line and round ends.
 */
public class UWuPagerIndicator extends LinePagerIndicator {
    public UWuPagerIndicator(Context context) {
        super(context);
        lineWidth = UIUtil.dip2px(context, 20);
        roundRadius = lineHeight / 2;
    }
}
