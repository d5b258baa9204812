package com.cyvolio.common.util;

/** Display length of a text: a CJK (or other non-ASCII) character counts 1, an ASCII character half. */
public final class TextLengthUtil {
    private TextLengthUtil() {
    }

    public static int measure(CharSequence text) {
        if (text == null) {
            return 0;
        }
        int halves = 0;
        for (int i = 0; i < text.length(); i++) {
            halves += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return (halves + 1) / 2;
    }
}
