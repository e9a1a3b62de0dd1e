package com.obvario.quanwu.utils;

/**
 * String conversions.
 */
public class StringUtils {
    /** The number in s, or 0 when s is null or not a number. */
    public static double doStringToDouble(String s) {
        if (s == null) {
            return 0;
        }
        try {
            // Surrounding spaces are trimmed: " 3.5 " gives 3.5, "abc" gives 0, and "NaN" parses
            // to NaN rather than 0.
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
