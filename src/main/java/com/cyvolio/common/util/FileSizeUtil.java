package com.cyvolio.common.util;

/** Byte sizes for display. */
public final class FileSizeUtil {
    private FileSizeUtil() {
    }

    public static String formatFileSize(long bytes, int decimals) {
        return SizeFormatter.format(bytes, decimals);
    }
}
