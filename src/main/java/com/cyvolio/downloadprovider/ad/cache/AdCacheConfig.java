package com.cyvolio.downloadprovider.ad.cache;

import com.cyvolio.downloadprovider.ad.cache.loader.CacheLoader;
import com.cyvolio.downloadprovider.ad.cache.loader.CacheManager;
import com.cyvolio.downloadprovider.ad.cache.loader.SearchManager;
import com.cyvolio.downloadprovider.ad.cache.manager.AdCacheManager;
import com.cyvolio.downloadprovider.ad.cache.task.AsyncRequestManager;
import com.cyvolio.downloadprovider.ad.cache.task.CacheFillTask;
import com.cyvolio.downloadprovider.ad.cache.task.ExpiredCacheChecker;
import com.cyvolio.downloadprovider.ad.cache.task.NetworkReconnectCacheTask;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst;

import java.util.Collections;

/**
 * The ad cache of the app ("tencent" API ads): one cache manager with its tasks (fill, expiry check,
 * refill on reconnect, async requests). loadAd puts a style under the tasks and fills it.
 */
public final class AdCacheConfig {
    /** How long a cached ad stays usable. */
    public static final long CACHE_TIME = 30L * 60 * 1000;

    private static AdCacheConfig instance;

    public final AdCacheManager cacheManager;
    public final AsyncRequestManager asyncRequests;
    final CacheFillTask fillTask;
    final ExpiredCacheChecker expiryChecker;
    final NetworkReconnectCacheTask reconnectTask;

    private AdCacheConfig() {
        cacheManager = new AdCacheManager("tencent",
                new CacheManager(Collections.<CacheLoader>singletonList(new SearchManager())));
        fillTask = new CacheFillTask(cacheManager);
        expiryChecker = new ExpiredCacheChecker(cacheManager);
        reconnectTask = new NetworkReconnectCacheTask(cacheManager);
        asyncRequests = new AsyncRequestManager(cacheManager);
        fillTask.start();
        reconnectTask.start();
        expiryChecker.start();
    }

    public static synchronized AdCacheConfig getInstance() {
        if (instance == null) {
            instance = new AdCacheConfig();
        }
        return instance;
    }

    /** Keeps the style's cache filled from now on, starting with a fill. */
    public void loadAd(ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo) {
        fillTask.addStylesInfo(stylesInfo);
        reconnectTask.addStylesInfo(stylesInfo);
        expiryChecker.addStylesInfo(stylesInfo);
        fillTask.fillCache(stylesInfo);
    }
}
