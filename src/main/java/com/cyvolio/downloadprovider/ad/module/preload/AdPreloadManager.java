package com.cyvolio.downloadprovider.ad.module.preload;

import com.cyvolio.downloadprovider.ad.common.adget.ADConst;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.common.adget.AdLoader;
import com.cyvolio.downloadprovider.ad.common.listener.AdLoadListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Asks the ad server ahead of time for the download list's ads, so that the list has them when it
 * first shows; what came back is kept per position.
 */
public final class AdPreloadManager {
    private static volatile AdPreloadManager instance;

    private static final ADConst.THUNDER_AD_INFO[] POSITIONS = {
            ADConst.THUNDER_AD_INFO.DOWNLOAD_LIST_ALL,
            ADConst.THUNDER_AD_INFO.DOWNLOAD_LIST_DOWNLOADING,
            ADConst.THUNDER_AD_INFO.DOWNLOAD_LIST_FINISHED,
    };

    public final Map<ADConst.THUNDER_AD_INFO, List<AdItem2>> preloadedAds = new ConcurrentHashMap<>();

    public static AdPreloadManager getInstance() {
        if (instance == null) {
            synchronized (AdPreloadManager.class) {
                if (instance == null) {
                    instance = new AdPreloadManager();
                }
            }
        }
        return instance;
    }

    public void preload() {
        for (final ADConst.THUNDER_AD_INFO info : POSITIONS) {
            new AdLoader().loadAd(info, new AdLoadListener() {
                @Override
                public void onAdLoaded(List<AdItem2> ads) {
                    preloadedAds.put(info, ads);
                }

                @Override
                public void onAdLoadFailed(int errorCode, String message) {
                    preloadedAds.remove(info);
                }
            }, 0, true);
        }
    }
}
