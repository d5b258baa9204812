package com.cyvolio.downloadprovider.ad.home.loader;

import com.cyvolio.downloadprovider.ad.common.adget.ADConst;
import com.cyvolio.downloadprovider.ad.common.adget.AdFetchResult;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.common.adget.AdLoader;
import com.cyvolio.downloadprovider.ad.common.listener.AdLoadListener;
import com.cyvolio.downloadprovider.ad.common.report.AdErrorInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.feed.model.AdFeedItem;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Fills the ad slots of the home feed: the ad positions not yet given to a slot (adInfoPool), the
 * ads loaded by feed item id (adCache), and how many slots were asked for and failed.
 */
public final class ChoicenessAdLoader {
    private static ChoicenessAdLoader instance;

    /** Loaded ads by the feed item id of their slot. */
    public static final class AdCache {
        public Map<String, AdItem2> entries = new HashMap<>();
    }

    public final AdCache adCache = new AdCache();
    public final ArrayDeque<ADConst.THUNDER_AD_INFO> adInfoPool = new ArrayDeque<>(Arrays.asList(ADConst.THUNDER_AD_INFO.values()));
    public int requestCount;
    public int failureCount;
    public AdErrorInfo lastError;

    private ChoicenessAdLoader() {
    }

    public static synchronized ChoicenessAdLoader getInstance() {
        if (instance == null) {
            instance = new ChoicenessAdLoader();
        }
        return instance;
    }

    /** The slot stays empty: its view shows nothing. */
    public void reportFailure(AdFeedItem item, AdErrorInfo error) {
        failureCount++;
        lastError = error;
        item.loadFailed = true;
        item.adItem = null;
    }

    /** A slot got its ad: kept for the slot's item and shown by the home ad cache's listeners. */
    void onLoaded(AdFeedItem item, AdItem2 ad) {
        item.adItem = ad;
        item.loadFailed = false;
        if (item.itemId != null) {
            adCache.entries.put(item.itemId, ad);
        }
        HomeAdCache cache = HomeAdCache.getInstance();
        cache.cachedAds.add(ad);
        cache.notifyChanged();
    }

    public static void loadAd(ADConst.THUNDER_AD_INFO ad, AdFetchResult.AdRequest request, AdLoadListener listener) {
        new AdLoader().loadAd(request == null ? ad : request.adInfo, listener, 1, false);
    }
}
