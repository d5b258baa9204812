package com.cyvolio.downloadprovider.ad.common;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;

/**
 * The source label shown on an ad (the SDK's name, else the given default text).
 */
public final class AdSourceHelper {
    private AdSourceHelper() {
    }

    public static String getSourceText(AdItem2 item, int defaultRes) {
        return AdRequest.getSourceLabel(item, defaultRes);
    }
}
