package com.cyvolio.downloadprovider.util;

/** Parses ids and counts sent as text: 0 for empty or malformed text. */
public final class IdParser {
    private IdParser() {
    }

    public static int parse(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
