package com.cyvolio.downloadprovider.ad.common;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;

/**
 * Whether an ad can be shown: present, not expired, not disliked, and with a title.
 */
public final class AdInfoChecker {

    private AdInfoChecker() {
    }

    public static boolean isValid(AdItem2 ad) {
        return ad != null && !ad.isExpired() && !ad.disliked && !TextUtils.isEmpty(ad.getTitle());
    }
}
