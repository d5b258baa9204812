/*
 * Fails one pending async request with the given error. It reports the error and calls the
 * request's onLoadFail with its code and message. It always returns true, so the request is
 * removed.
 */
package com.cyvolio.downloadprovider.ad.cache.task;

import com.cyvolio.downloadprovider.ad.cache.AdCacheReporter;
import com.cyvolio.downloadprovider.ad.common.report.AdErrorInfo;

final class FailNotifier implements AsyncRequestManager.AsyncRequestCallback {
    final CacheRequestFailListener listener;

    FailNotifier(CacheRequestFailListener cacheRequestFailListener) {
        this.listener = cacheRequestFailListener;
    }

    @Override
    public final boolean handle(AsyncRequestInfo asyncRequestInfo, AdErrorInfo adErrorInfo) {
        String tag = AsyncRequestManager.tag;
        new StringBuilder("notify asyncRequest fail. stylesInfo: ").append(asyncRequestInfo.stylesInfo).append(" errorInfo: ").append(adErrorInfo);
        AdCacheReporter.report(asyncRequestInfo, adErrorInfo);
        // adErrorInfo must be non-null here; CacheRequestFailListener passes the entry's report.
        asyncRequestInfo.loadListener.onLoadFail(adErrorInfo.errorCode, adErrorInfo.errorMsg);
        return true;
    }
}
