package com.cyvolio.common.util;

/** String checks. */
public final class StringUtil {
    private StringUtil() {
    }

    public static String encode(String s) {
        return UrlEncoder.encode(s, "UTF-8");
    }
}
