package com.cyvolio.downloadprovider.ad.cache.task;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.ad.cache.manager.AdCacheManager;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst;

import java.util.HashSet;
import java.util.Set;

/**
 * Checks the cached ads of its styles for expiry every CHECK_INTERVAL.
 */
public final class ExpiredCacheChecker {
    static final long CHECK_INTERVAL = 5L * 60 * 1000;
    final AdCacheManager cacheManager;
    final Set<ADConst.THUNDER_AD_INFO.STYLES_INFO> stylesInfos = new HashSet<>();
    final Handler handler = new Handler(Looper.getMainLooper(), new ExpiredCacheHandler(this));

    public ExpiredCacheChecker(AdCacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    public void addStylesInfo(ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo) {
        synchronized (stylesInfos) {
            stylesInfos.add(stylesInfo);
        }
    }

    void scheduleCyclicalCheck() {
        handler.removeMessages(1001);
        handler.sendEmptyMessageDelayed(1001, CHECK_INTERVAL);
    }

    public void start() {
        scheduleCyclicalCheck();
    }
}
