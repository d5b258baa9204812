package com.cyvolio.downloadprovider.ad;

import android.content.Context;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;

/**
 * What the app does when an ad is clicked; the handler is set once at app start
 * (InitializerApplication) by the app, which owns the web page and the download engine.
 */
public final class AdHelper {
    public static volatile ActionHandler actionHandler;

    private AdHelper() {
    }

    public interface ActionHandler {
        /** The URL to open or download, with the click id filled in where the source needs it. */
        String resolveUrl(String clickIdUrl, String url, String downloadUrl);

        void openAdLink(Context context, AdItem2 adInfo, String url, String title);

        void startAdDownload(AdItem2 adInfo);
    }
}
