package com.cyvolio.downloadprovider.ad.offline.scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.ad.cache.AdCacheConfig;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst;

/**
 * Starts keeping the download list's ads ready, a while after the app has started so that the
 * start itself is not slowed down.
 */
public final class ScanController {
    private ScanController() {
    }

    /** Message 1: fill the download list ad styles' caches. */
    public static final class ScanHandler extends Handler {
        public ScanHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                for (ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo : ADConst.THUNDER_AD_INFO.DOWNLOAD_LIST_ALL.mStyles) {
                    AdCacheConfig.getInstance().loadAd(stylesInfo);
                }
            }
        }
    }
}
