package com.cyvolio.downloadprovider.ad.common.util;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;

/**
 * The "from" that ad pages and ad download tasks are counted under: the ad's position.
 */
public final class AdSourceUtil {
    private AdSourceUtil() {
    }

    public static String getSource(AdItem2 adInfo) {
        String positionId = adInfo == null ? null : adInfo.getPositionId();
        return TextUtils.isEmpty(positionId) ? "ad" : "ad_" + positionId;
    }
}
