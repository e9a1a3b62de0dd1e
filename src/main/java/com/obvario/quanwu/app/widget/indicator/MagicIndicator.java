/*
 * A frame that hosts one CommonNavigator and forwards the pager's scroll and selection to it.
 * Until setNavigator is called, the forwarding methods do nothing.
 */
package com.obvario.quanwu.app.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.CommonNavigator;

/**
 * Holds a tab strip (CommonNavigator) and passes it the pager's scroll and selection.
 */
public class MagicIndicator extends FrameLayout {
    private CommonNavigator navigator;

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        this.navigator = navigator;
        // Each call first removes all children, so a second call swaps the strip instead of
        // stacking two.
        removeAllViews();
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onPageScrolled(int position, float positionOffset) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
