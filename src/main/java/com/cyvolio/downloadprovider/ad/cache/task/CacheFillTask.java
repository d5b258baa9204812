/*
 * Keeps a style's cache topped up. When the cache empties, when items are consumed, or when
 * fillCache is called, it requests enough items to reach the style's cache size. A request starts
 * only when fewer than the required size remain, the shortfall is positive, and no request for the
 * style is in flight. The in-flight mark is set after requesting and cleared when the request
 * finishes.
 */
package com.cyvolio.downloadprovider.ad.cache.task;

import com.cyvolio.downloadprovider.ad.cache.manager.AdCacheManager;
import com.cyvolio.downloadprovider.ad.cache.loader.CacheEntry;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst;

public final class CacheFillTask extends BaseCacheTask {
    public CacheFillTask(AdCacheManager cacheManager) {
        super(cacheManager);
    }

    private void startCacheFill(ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo, int remainderSize) {
        new StringBuilder("startCacheFill. stylesInfo: ").append(stylesInfo).append(" remainderSize: ").append(remainderSize);
        if (shouldRequestCache(stylesInfo, remainderSize)) {
            new StringBuilder("startCacheFill. stylesInfo: ").append(stylesInfo).append(" requestCache.");
            // Requests the gap to full size; for example, with mCacheSize 5 and 2 remaining, 3
            // items are requested. The style then stays flagged until handleCacheRequestFinished
            // clears it.
            this.cacheManager.requestCache(stylesInfo, stylesInfo.mCacheSize - remainderSize);
            this.cacheManager.markCacheRequesting(stylesInfo);
        }
    }

    private boolean shouldRequestCache(ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo, int remainderSize) {
        boolean insufficient = remainderSize < stylesInfo.mRequiredSize;
        int requestSize = stylesInfo.mCacheSize - remainderSize;
        boolean requesting = this.cacheManager.isCacheRequesting(stylesInfo);
        new StringBuilder("shouldRequestCache stylesInfo: ").append(stylesInfo.name()).append(" isRemainderCacheInsufficient: ").append(insufficient).append(" remainderSize: ").append(remainderSize).append(" requestSize: ").append(requestSize).append(" isCacheRequesting: ").append(requesting);
        // All three conditions must hold. For example, remainderSize 2 with mRequiredSize 2 is not
        // insufficient, so nothing is requested.
        return insufficient && requestSize > 0 && !requesting;
    }

    @Override
    protected final void handleCacheRequestFinished(CacheEntry cacheEntry) {
        super.handleCacheRequestFinished(cacheEntry);
        AdCacheManager adCacheManager = this.cacheManager;
        ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo = cacheEntry.stylesInfo;
        // Clearing the mark lets the next empty or consumed event start a new fill.
        adCacheManager.requestingStyles.remove(stylesInfo);
    }

    @Override
    protected final void handleCacheEmpty(ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo) {
        super.handleCacheEmpty(stylesInfo);
        // An empty cache is treated as zero remaining items.
        startCacheFill(stylesInfo, 0);
    }

    @Override
    protected final void handleCacheConsumed(ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo, int remainderSize) {
        super.handleCacheConsumed(stylesInfo, remainderSize);
        startCacheFill(stylesInfo, remainderSize);
    }

    public final void fillCache(ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo) {
        // Uses the manager's current count, so nothing happens when enough items remain or a
        // request is pending.
        startCacheFill(stylesInfo, this.cacheManager.getRemainderSize(stylesInfo));
    }
}
