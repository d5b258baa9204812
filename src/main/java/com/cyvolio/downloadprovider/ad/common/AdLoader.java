package com.cyvolio.downloadprovider.ad.common;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem;

import java.util.List;

/**
 * Loading of own-server ad items for the ad caches.
 */
public final class AdLoader {
    private AdLoader() {
    }

    public interface LoadListener {
        void onLoadComplete(List<AdItem> list);

        void onLoadFail(int errorCode, String errorInfo);
    }
}
