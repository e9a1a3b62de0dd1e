/*
 * Falls back to def for both null and "" values; a value of a single space is returned as it is.
 */
package com.obvario.quanwu.utils;

import android.text.TextUtils;

/**
 * Value fallbacks.
 */
public class TypeConvertUtil {
    /** value, or def when value is null or empty. */
    public static String getString(String value, String def) {
        return TextUtils.isEmpty(value) ? def : value;
    }
}
