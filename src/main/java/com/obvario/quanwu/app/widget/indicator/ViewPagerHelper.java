/*
 * Adds a ViewPager listener that hands scroll fractions and selections to a MagicIndicator. Each
 * bind call adds another listener, and nothing here removes one.
 */
package com.obvario.quanwu.app.widget.indicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Ties a MagicIndicator to a ViewPager: the strip follows the pages.
 */
public class ViewPagerHelper {
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The pixel offset is dropped; only the 0..1 fraction reaches the strip.
                magicIndicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            // The strip has no use for scroll state.
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
