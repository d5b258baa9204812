package com.cyvolio.downloadprovider.ad;

import android.content.Context;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;

/**
 * Carries out ad clicks through the app's action handler: opens the ad's page or starts the download
 * of the advertised app. Without a handler (app not started) nothing happens.
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Opens the ad's link; false when there is nothing to open. */
    public boolean handleClick(Context context, AdItem2 adItem, String url, String sourceId) {
        AdHelper.ActionHandler handler = AdHelper.actionHandler;
        if (handler == null || adItem == null || TextUtils.isEmpty(url)) {
            return false;
        }
        handler.openAdLink(context != null ? context : AdContextHolder.getContext(), adItem, url, adItem.getTitle());
        return true;
    }

    public boolean handleDownload(AdItem2 adItem) {
        AdHelper.ActionHandler handler = AdHelper.actionHandler;
        if (handler == null || adItem == null) {
            return false;
        }
        handler.startAdDownload(adItem);
        return true;
    }
}
