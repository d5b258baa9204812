package com.zenriro.common.encrypt;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** URL-encoding with a charset (UTF-8 when null). */
public final class URLCoder {
    private URLCoder() {
    }

    public static String encode(String s, String charset) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, charset == null ? "UTF-8" : charset);
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
