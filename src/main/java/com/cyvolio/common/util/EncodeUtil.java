package com.cyvolio.common.util;

/** URL-encoding of values (see UrlEncoder). */
public final class EncodeUtil {
    private EncodeUtil() {
    }

    public static String encode(String s, String charset) {
        return UrlEncoder.encode(s, charset);
    }
}
