/*
 * Returns the MD5 digest of a string's platform-default-charset bytes as 32 lowercase hex
 * characters, or an empty string if MD5 is unavailable.
 */
package com.cyvolio.vip.speed.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
    private static final char[] DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5Hex(String text) {
        byte[] bytes = md5(text.getBytes());
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(32);
        for (byte b : bytes) {
            // Masking with 15 removes sign extension. For byte -1 (0xFF), (-1>>4)&15 = 15 and
            // -1&15 = 15, which gives "ff".
            sb.append(DIGITS[(b >> 4) & 15]);
            sb.append(DIGITS[(b >> 0) & 15]);
        }
        return sb.toString();
    }

    private static byte[] md5(byte[] value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(value, 0, value.length);
            return digest.digest();
        } catch (NoSuchAlgorithmException err) {
            err.printStackTrace();
            return null;
        }
    }
}
