package com.cyvolio.downloadprovider.ad.common;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;

import java.util.List;

/**
 * Events of loading the ads of one slot.
 */
public final class AdLoadEvents {
    private AdLoadEvents() {
    }

    public interface AdLoadListener {
        void onLoadFail(int errorCode, String message);

        void onLoadComplete(List<AdItem2> ads);

        /** The same as onLoadComplete, under the name the cache's async requests use. */
        default void onLoadSuccess(List<AdItem2> ads) {
            onLoadComplete(ads);
        }
    }
}
