package com.zenriro.common.encrypt;

/** Base64 (standard alphabet, no line breaks) of bytes and back. */
public final class Base64 {
    private Base64() {
    }

    public static String encode(byte[] data) {
        return data == null ? "" : android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /** The bytes of a Base64 text; null when the text is no Base64. */
    public static byte[] decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return android.util.Base64.decode(text, android.util.Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
