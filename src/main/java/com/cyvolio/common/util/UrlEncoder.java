package com.cyvolio.common.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Pattern;

/** URL percent-encoding helpers, and the thunder:// link form. */
public class UrlEncoder {
    private static final Pattern ENCODED = Pattern.compile("%[0-9a-fA-F]{2}");
    private static final String THUNDER = "thunder://";

    protected UrlEncoder() {
    }

    public static String encode(String s, String charset) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, charset);
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    public static String encode(String s) {
        return encode(s, "UTF-8");
    }

    public static String encodeValue(String s, String charset) {
        return encode(s, charset);
    }

    public static String decode(String s, String charset) {
        if (s == null) {
            return null;
        }
        try {
            return URLDecoder.decode(s, charset);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    public static String decode(String s) {
        return decode(s, "UTF-8");
    }

    /** Whether the text already holds %XX escapes. */
    public static boolean isEncoded(String s) {
        return s != null && ENCODED.matcher(s).find();
    }

    /** Encodes the characters a URL may not hold (spaces, non-ASCII), leaving its structure (:/?&=#%) alone. */
    public static String encodeUrl(String url) {
        if (url == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : url.toCharArray()) {
            if (c > 0x20 && c < 0x7f && c != '"' && c != '<' && c != '>' && c != '\\' && c != '^' && c != '`'
                    && c != '{' && c != '|' && c != '}') {
                sb.append(c);
            } else {
                sb.append(encode(String.valueOf(c), "UTF-8").replace("+", "%20"));
            }
        }
        return sb.toString();
    }

    /** Trims the URL and lower-cases its scheme. */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return null;
        }
        String u = url.trim();
        int idx = u.indexOf("://");
        if (idx > 0) {
            u = u.substring(0, idx).toLowerCase(Locale.US) + u.substring(idx);
        }
        return u;
    }

    /** A thunder:// link, whose body is the Base64 of "AA" + url + "ZZ". */
    public static boolean isConvertible(String url) {
        return url != null && url.trim().toLowerCase(Locale.US).startsWith(THUNDER);
    }

    /** The plain URL of a thunder:// link (the link itself when it is not one or can't be read). */
    public static String convert(String url) {
        if (!isConvertible(url)) {
            return url;
        }
        String body = url.trim().substring(THUNDER.length());
        if (body.endsWith("/")) {
            body = body.substring(0, body.length() - 1);
        }
        try {
            String plain = new String(Base64.decode(body, Base64.DEFAULT), "UTF-8");
            if (plain.startsWith("AA") && plain.endsWith("ZZ") && plain.length() >= 4) {
                return plain.substring(2, plain.length() - 2);
            }
        } catch (IllegalArgumentException | UnsupportedEncodingException ignored) {
        }
        return url;
    }
}
