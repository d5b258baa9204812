package com.cyvolio.downloadprovider.personal.usercenter.util;

/**
 * Small parsing helpers of the user center.
 */
public final class UserCenterUtil {
    private UserCenterUtil() {
    }

    /**
     * The number in the text, or 0 when it is empty or not a number.
     */
    public static long parseLong(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
