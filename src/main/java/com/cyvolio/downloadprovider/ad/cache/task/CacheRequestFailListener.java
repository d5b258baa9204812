/*
 * Fails the pending async requests of a style when a cache request finishes with an entry whose
 * isList flag is false. The entry's report is passed as the error.
 */
package com.cyvolio.downloadprovider.ad.cache.task;

import com.cyvolio.downloadprovider.ad.cache.manager.AdCacheManager;
import com.cyvolio.downloadprovider.ad.cache.loader.CacheEntry;

final class CacheRequestFailListener implements AdCacheManager.CacheRequestListener {
    final AsyncRequestManager manager;

    CacheRequestFailListener(AsyncRequestManager asyncRequestManager) {
        this.manager = asyncRequestManager;
    }

    @Override
    public final void onCacheRequestFinished(CacheEntry cacheEntry) {
        // When isList is true nothing is dispatched, so pending requests keep waiting for a
        // cache-added event or their timeout.
        if (!cacheEntry.isList) {
            String tag = AsyncRequestManager.tag;
            new StringBuilder("cache request fail. stylesInfo: ").append(cacheEntry.stylesInfo).append(" errorInfo: ").append(cacheEntry.stylesInfo);
            // FailNotifier returns true for every request, so all pending requests of the style
            // are removed and their timeouts cancelled.
            this.manager.dispatchAsyncRequests(cacheEntry.stylesInfo, new FailNotifier(this), cacheEntry.report);
        }
    }
}
