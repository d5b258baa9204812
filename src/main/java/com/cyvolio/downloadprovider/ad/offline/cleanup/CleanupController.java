package com.cyvolio.downloadprovider.ad.offline.cleanup;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.ad.cache.AdCacheConfig;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst;

/**
 * Clears the ads kept for later that have run out of date, so that the cache asks for fresh ones.
 */
public final class CleanupController {
    private CleanupController() {
    }

    /** Message 1: drop the expired ads of every ad style. */
    public static final class CleanupHandler extends Handler {
        public CleanupHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                for (ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo : ADConst.THUNDER_AD_INFO.STYLES_INFO.values()) {
                    AdCacheConfig.getInstance().cacheManager.checkCache(stylesInfo);
                }
            }
        }
    }
}
