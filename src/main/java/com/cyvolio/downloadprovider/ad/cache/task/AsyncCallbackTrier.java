/*
 * When cache is added for a style, this callback tries to serve a pending async request from the
 * cache. It reports the request handled only when items were actually popped; the error info is
 * ignored.
 */
package com.cyvolio.downloadprovider.ad.cache.task;

import com.cyvolio.downloadprovider.ad.common.report.AdErrorInfo;

final class AsyncCallbackTrier implements AsyncRequestManager.AsyncRequestCallback {
    final CacheReadyListener listener;

    AsyncCallbackTrier(CacheReadyListener cacheReadyListener) {
        this.listener = cacheReadyListener;
    }

    @Override
    public final boolean handle(AsyncRequestInfo asyncRequestInfo, AdErrorInfo adErrorInfo) {
        return this.listener.manager.tryCallbackAsyncRequest(asyncRequestInfo);
    }
}
