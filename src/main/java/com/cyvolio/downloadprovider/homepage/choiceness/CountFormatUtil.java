package com.cyvolio.downloadprovider.homepage.choiceness;

/**
 * Counts as the feed shows them: as is below ten thousand, then in 万 with one decimal (12345 gives
 * "1.2万"), and nothing for zero or less.
 */
public final class CountFormatUtil {
    private CountFormatUtil() {
    }

    public static String format(int count) {
        if (count <= 0) {
            return "";
        }
        if (count < 10000) {
            return String.valueOf(count);
        }
        int tenths = count / 1000;
        return tenths % 10 == 0 ? (tenths / 10) + "万" : (tenths / 10) + "." + (tenths % 10) + "万";
    }
}
