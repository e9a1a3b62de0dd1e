/*
 * Reads the width or height in pixels from the context's resource display metrics, which follow
 * the current orientation.
 */
package com.obvario.quanwu.utils;

import android.content.Context;

/**
 * Screen sizes in pixels.
 */
public class BitmapUtils {
    public static int getScreenWith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
