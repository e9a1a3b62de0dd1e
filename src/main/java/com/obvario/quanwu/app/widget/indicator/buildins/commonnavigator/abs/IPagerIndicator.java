package com.obvario.quanwu.app.widget.indicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * The mark under the selected tab. Implementations are Views laid over the titles.
 */
public interface IPagerIndicator {
    /**
     * The pager is between page position and position + 1 (positionOffset 0..1); titles are the
     * tab views, in the indicator's coordinates.
     */
    void onPageScrolled(List<View> titles, int position, float positionOffset);
}
