package com.cyvolio.downloadprovider.ad.home.manager;

import com.cyvolio.downloadprovider.ad.common.adget.ADConst;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.common.adget.AdLoader;
import com.cyvolio.downloadprovider.ad.common.listener.AdLoadListener;

import java.util.List;

/**
 * The ads prepared at app start for the home and video-detail pages; loaded once by HomeAdInitTask.
 */
public final class HomeAdManager {
    private static HomeAdManager instance;

    /** The ads loaded so far, one per page slot. */
    public static final class AdCache {
        public volatile AdItem2 shortMovieDetailAd;
    }

    public final AdCache adCache = new AdCache();
    volatile boolean loading;

    private HomeAdManager() {
    }

    public static synchronized HomeAdManager getInstance() {
        if (instance == null) {
            instance = new HomeAdManager();
        }
        return instance;
    }

    /** Creates the manager before the first page asks for it. */
    public static void prepare() {
        getInstance();
    }

    /** Loads the short-movie detail ad (own ad server, then the SDKs it names) into the cache. */
    public void load() {
        if (loading) {
            return;
        }
        loading = true;
        new AdLoader().loadAd(ADConst.THUNDER_AD_INFO.SHORT_MOVIE_DETAIL_EFFECT, new AdLoadListener() {
            @Override
            public void onAdLoaded(List<AdItem2> ads) {
                adCache.shortMovieDetailAd = ads.get(0);
                loading = false;
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                loading = false;
            }
        }, 1, true);
    }
}
