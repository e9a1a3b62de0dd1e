/*
 * Converts dp to whole pixels for the tab strip's sizes.
 */
package com.obvario.quanwu.app.widget.indicator.buildins;

import android.content.Context;

/**
 * Unit conversion for the tab strip.
 */
public class UIUtil {
    public static int dip2px(Context context, double dpValue) {
        // Adding 0.5 rounds to nearest: 3dp at density 2.75 gives 8.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
