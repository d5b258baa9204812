package com.cyvolio.downloadprovider.download.util;

import java.util.Locale;

/**
 * Sizes, speeds and times as the download screens show them ("1.5MB", "300KB/s", "01:02:03").
 */
public final class DownloadTimeFormatter {
    private DownloadTimeFormatter() {
    }

    public static final class Holder {
        private static final DownloadTimeFormatter INSTANCE = new DownloadTimeFormatter();

        public static DownloadTimeFormatter getInstance() {
            return INSTANCE;
        }
    }

    /** A size split for display: {"1.5", "MB"}; the units are those of B, KB, MB, GB, TB. */
    public String[] format(long bytes) {
        String text = formatSize(bytes);
        int i = 0;
        while (i < text.length() && (Character.isDigit(text.charAt(i)) || text.charAt(i) == '.')) {
            i++;
        }
        return new String[]{text.substring(0, i), text.substring(i)};
    }

    /** 0 to 1023 "B", then KB, MB, GB with up to two decimals (trailing zeros dropped). */
    public static String formatSize(long bytes) {
        if (bytes < 0) {
            bytes = 0;
        }
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes / 1024d;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        String text = String.format(Locale.US, "%.2f", value);
        while (text.contains(".") && (text.endsWith("0") || text.endsWith("."))) {
            text = text.substring(0, text.length() - 1);
        }
        return text + units[unit];
    }

    public static String formatFileSize(long bytes) {
        return bytes <= 0 ? "0B" : formatSize(bytes);
    }

    public String formatSpeed(long bytesPerSecond) {
        return formatSize(bytesPerSecond) + "/s";
    }
}
