package com.obvario.quanwu.utils;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class CheckUtil {
    /**
     * Anchored at both ends: "13000000000" matches, while "12000000000", ten digits or a leading +
     * do not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** An 11-digit mainland mobile number starting with 13..19. */
    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
