/*
 * Bridges cache-manager events to an AsyncRequestManager. Only cache additions matter here: they
 * trigger an attempt to serve each waiting request of that style from the newly filled cache.
 */
package com.cyvolio.downloadprovider.ad.cache.task;

import com.cyvolio.downloadprovider.ad.cache.manager.AdCacheManager;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst;

final class CacheReadyListener implements AdCacheManager.CacheEventListener {
    final AsyncRequestManager manager;

    CacheReadyListener(AsyncRequestManager asyncRequestManager) {
        this.manager = asyncRequestManager;
    }

    @Override
    public final void onCacheEmpty(ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo) {
    }

    @Override
    public final void onCacheAdded(ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo, int count) {
        // The error info is null because this path either serves requests or leaves them pending.
        this.manager.dispatchAsyncRequests(stylesInfo, new AsyncCallbackTrier(this), null);
    }

    @Override
    public final void onCacheConsumed(ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo, int remainderSize) {
    }
}
