/*
 * Picks a wording from the milliseconds between now and the date, checking the bounds from
 * shortest to longest.
 */
package com.obvario.quanwu.utils;

import java.util.Date;

/**
 * A past time told relative to now: 刚刚, N分钟前, N小时前, 昨天, N天前, N个月前, N年前.
 */
public class RelativeDateFormat {
    private static final long MINUTE = 60000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String format(Date date) {
        long delta = System.currentTimeMillis() - date.getTime();
        // A future date gives a negative delta and so also returns "刚刚"; a null date throws.
        if (delta < MINUTE) {
            return "刚刚";
        }
        if (delta < HOUR) {
            return delta / MINUTE + "分钟前";
        }
        if (delta < DAY) {
            return delta / HOUR + "小时前";
        }
        if (delta < 2 * DAY) {
            return "昨天";
        }
        if (delta < 30 * DAY) {
            return delta / DAY + "天前";
        }
        if (delta < 365 * DAY) {
            // Months are 30-day blocks: 45 days give 1 and 364 days give 12.
            return delta / (30 * DAY) + "个月前";
        }
        return delta / (365 * DAY) + "年前";
    }
}
