package com.cyvolio.common.util;

/** Counts shortened with a ten-thousands unit (see CountFormatter). */
public final class NumberFormatUtil {
    private NumberFormatUtil() {
    }

    public static String format(long count, String unit) {
        return CountFormatter.format(count, unit);
    }
}
