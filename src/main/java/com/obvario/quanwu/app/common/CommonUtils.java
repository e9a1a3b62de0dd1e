/*
 * Static helpers: a connectivity check, the screen width in pixels, and a part-by-part numeric
 * comparison of dotted version strings.
 */
package com.obvario.quanwu.app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CommonUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated as no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getScreenWidth(Context context) {
        // The width is in pixels and follows the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Compares dotted versions part by part: -1 when other is newer than current, 0 when equal, 1 when older.
     */
    public static int compareVersion(String current, String other) {
        String[] a = current.split("\\.");
        String[] b = other.split("\\.");
        // Missing parts count as 0, so "1.2" equals "1.2.0"; current "1.10" against other "1.9"
        // gives 10 > 9 and returns 1. A part that is not a number throws NumberFormatException.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }
}
