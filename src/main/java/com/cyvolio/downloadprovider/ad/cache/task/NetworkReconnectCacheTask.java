/*
 * On reconnection, asks the cache manager to check the cache for every watched style. The task
 * registers with ADCacheNetworkReceiver in start() and skips the first notification and any that
 * report no connection.
 */
package com.cyvolio.downloadprovider.ad.cache.task;

import com.cyvolio.downloadprovider.ad.cache.manager.AdCacheManager;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst;

public final class NetworkReconnectCacheTask extends BaseCacheTask implements ADCacheNetworkReceiver.NetworkChangeListener {
    // The first network change notification triggers nothing.
    private boolean firstChange = true;

    public NetworkReconnectCacheTask(AdCacheManager cacheManager) {
        super(cacheManager);
    }

    @Override
    public final void start() {
        super.start();
        ADCacheNetworkReceiver.addListener(this);
    }

    @Override
    public final void onNetworkChanged(boolean isConnected) {
        if (this.started && !this.firstChange && isConnected) {
            // Holding the set's lock blocks adds and removes during the loop.
            synchronized (this.stylesInfos) {
                for (ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo : this.stylesInfos) {
                    this.cacheManager.checkCache(stylesInfo);
                }
            }
        }
        // Cleared even when the change is a disconnect, so only the very first notification is
        // skipped.
        this.firstChange = false;
    }
}
