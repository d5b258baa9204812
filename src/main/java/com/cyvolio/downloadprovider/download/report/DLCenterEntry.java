package com.cyvolio.downloadprovider.download.report;

import android.text.TextUtils;

/**
 * The entry of the download center as reported: the "from" extra of the launching intent, with
 * the blank values that mean "no entry" folded into "".
 */
public final class DLCenterEntry {
    private DLCenterEntry() {
    }

    public static String computeFrom(String from) {
        if (TextUtils.isEmpty(from)) {
            return "";
        }
        String trimmed = from.trim();
        return "null".equalsIgnoreCase(trimmed) ? "" : trimmed;
    }
}
