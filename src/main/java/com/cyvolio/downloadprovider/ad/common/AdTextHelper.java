package com.cyvolio.downloadprovider.ad.common;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;

/**
 * Texts shown on ad rows.
 */
public final class AdTextHelper {
    /** Longest action text of the compact style (1). */
    static final int SHORT_ACTION_LENGTH = 4;

    private AdTextHelper() {
    }

    /**
     * The ad's action guide ("下载", "查看详情" ...): its own button text; style 1 is the compact
     * row, where a longer text is cut to four characters. No ad gives "".
     */
    public static String getActionText(AdItem2 ad, int style) {
        if (ad == null) {
            return "";
        }
        String text = ad.getButtonText();
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        text = text.trim();
        if (style == 1 && text.length() > SHORT_ACTION_LENGTH) {
            text = text.substring(0, SHORT_ACTION_LENGTH);
        }
        return text;
    }
}
