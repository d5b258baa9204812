package com.cyvolio.downloadprovider.ad.home.ui;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;

/**
 * The line under an ad's title: its description, else its summary; empty when it has neither.
 */
public final class AdDescriptionHelper {

    private AdDescriptionHelper() {
    }

    public static String getDescription(AdItem2 ad) {
        if (ad == null) {
            return "";
        }
        String desc = ad.getDesc();
        if (TextUtils.isEmpty(desc)) {
            desc = ad.getSummary();
        }
        return desc == null ? "" : desc;
    }
}
