/*
 * Static keys and settings read across the app. The non-final fields are mutable globals, so a
 * read made before loadConfig runs sees the defaults written here.
 */
package com.obvario.quanwu.config;

/**
 * Keys of the cached home data, article ids, and the settings the server hands out at start
 * (QuanWuApplication.loadConfig fills the mutable ones).
 */
public class Constants {
    /** The home banner list; the splash shows the same list as its ads. */
    public static final String HOME_BANNER = "splash_ads";
    /**
     * Keys of the other cached home sections.
     */
    public static final String HOME_CATE = "home_cate";
    public static final String HOME_ICON = "home_icon";
    public static final String HOME_IMG = "home_img";

    /** Article ids of the user agreement and the privacy policy, and the announcements' category. */
    public static String agreement = "1";
    public static String privacy = "2";
    public static String official_announcement = "1";

    public static String shouru = "收益";

    /** From ConfigResponse. */
    public static String sms_type = "1";
    /**
     * These defaults stay in effect until something overwrites them.
     */
    public static String check_wechat = "0";
    public static String invite_code = "0";
    public static String kuaidian_key = "";
    /** From AccountConfig. */
    public static String mob_template = "";
}
