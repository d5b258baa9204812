package com.cyvolio.video.ad2;

import android.text.TextUtils;

/**
 * Text of the "ad" mark shown on an ad.
 */
public final class AdMarkFormatter {
    private AdMarkFormatter() {
    }

    /** Mark of a banner ad: the network's name followed by "广告", or "广告" alone. */
    public static String format(String adSource) {
        if (TextUtils.isEmpty(adSource) || AdLoader.SOURCE_NONE.equals(adSource)) {
            return "广告";
        }
        return adSource + "广告";
    }

    /** Mark of a card ad by its mark type. */
    public static String getMarkText(int markType) {
        return markType == AdData.MARK_SOURCE ? "推广" : "广告";
    }
}
