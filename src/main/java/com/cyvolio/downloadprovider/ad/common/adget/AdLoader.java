package com.cyvolio.downloadprovider.ad.common.adget;

import com.cyvolio.downloadprovider.ad.common.adget.loader.AdLoadCallback;
import com.cyvolio.downloadprovider.ad.common.adget.loader.AdRequestManager;
import com.cyvolio.downloadprovider.ad.common.listener.AdLoadListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Loads the ads of one position through the ad pipeline (own ad server, then the SDKs it names).
 */
public class AdLoader {
    /** No ad for the position. */
    public static final int ERROR_NO_AD = -13;

    /**
     * Loads the position's ads; count > 0 keeps at most that many. The listener is told once, on the
     * main thread.
     */
    public void loadAd(final ADConst.THUNDER_AD_INFO info, final AdLoadListener listener, final int count, boolean preload) {
        new AdRequestManager().requestAds(Collections.singletonList(info), new AdLoadCallback() {
            @Override
            public void onAdsLoaded(Map<ADConst.THUNDER_AD_INFO, List<AdItem2>> result) {
                List<AdItem2> ads = result == null ? null : result.get(info);
                if (ads == null || ads.isEmpty()) {
                    listener.onAdLoadFailed(ERROR_NO_AD, "no ad");
                    return;
                }
                listener.onAdLoaded(count > 0 && ads.size() > count ? new ArrayList<>(ads.subList(0, count)) : ads);
            }
        });
    }
}
