package com.cyvolio.common.util;

import java.util.Locale;

/** Counts shortened with a ten-thousands unit ("1.2w", "3.5万"), and byte sizes. */
public class CountFormatter {
    protected CountFormatter() {
    }

    public static String format(long count, String unit) {
        if (count < 10000) {
            return String.valueOf(Math.max(0, count));
        }
        double v = count / 10000.0;
        String s = String.format(Locale.US, "%.1f", Math.floor(v * 10) / 10);
        if (s.endsWith(".0")) {
            s = s.substring(0, s.length() - 2);
        }
        return s + unit;
    }

    /** A size in bytes: "512B", "1.5KB", "20.3MB", "1.20GB". */
    public static String format(long bytes) {
        return formatSize(bytes);
    }

    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return Math.max(0, bytes) + "B";
        }
        if (bytes < 1024L * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024.0);
        }
        if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", bytes / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", bytes / (1024.0 * 1024 * 1024));
    }
}
