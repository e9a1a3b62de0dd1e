/*
 * Thin wrappers over android.util.Log; the one-argument d uses the fixed tag "quanwu".
 */
package com.obvario.quanwu.utils;

import android.util.Log;

/**
 * Logcat output.
 */
public class LogUtils {
    private static final String TAG = "quanwu";

    public static void e(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
