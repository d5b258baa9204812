package com.cyvolio.downloadprovider.member.payment.util;

/**
 * Lenient parsing of the numbers in pay configs, which arrive as strings and may be empty or bad.
 */
public final class PayValueParser {
    private PayValueParser() {
    }

    public static int parseInt(String value, int def) {
        if (value == null) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The value, or 0 when it is missing or not a number. */
    public static float parseFloat(String value) {
        if (value == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
