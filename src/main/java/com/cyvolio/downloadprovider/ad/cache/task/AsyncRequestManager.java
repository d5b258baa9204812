/*
 * Keeps a list of pending async ad requests for one cache manager and completes them as cache
 * events arrive. The constructor registers two listeners. A CacheReadyListener serves waiting
 * requests of a style from the cache when items are added. A CacheRequestFailListener fails them
 * when a cache request finishes with a non-list entry. Timeouts arrive as message 1000 on a
 * main-looper handler whose callback fails the request and removes it. The cache paths go through
 * dispatchAsyncRequests, which drops handled requests and cancels their timeout message.
 */
package com.cyvolio.downloadprovider.ad.cache.task;

import android.os.Looper;
import android.support.annotation.Nullable;

import com.cyvolio.common.androidutil.HandlerHelper;
import com.cyvolio.downloadprovider.ad.cache.AdCacheReporter;
import com.cyvolio.downloadprovider.ad.cache.manager.AdCacheManager;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.common.report.AdErrorInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class AsyncRequestManager {
    /**
     * Static and shared by all instances; each constructor appends its cache manager's name to it.
     */
    static String tag = "Ad.Cache.AsyncRequestManager";
    private HandlerHelper.HandlerCallback timeoutCallback = new TimeoutMessageHandler(this);
    /**
     * Runs on the main looper, so timeout handling executes on the UI thread. Timeout messages
     * carry the request as obj, so they can be removed per request.
     */
    public HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(Looper.getMainLooper(), this.timeoutCallback);
    private final AdCacheManager cacheManager;
    /**
     * Handled entries are removed through the iterator in dispatchAsyncRequests, while onTimeout
     * removes by object.
     */
    public final List<AsyncRequestInfo> requests;

    interface AsyncRequestCallback {
        /**
         * Return true to mark the request as finished. adErrorInfo is null when the dispatch comes
         * from a cache-added event.
         */
        boolean handle(AsyncRequestInfo asyncRequestInfo, @Nullable AdErrorInfo adErrorInfo);
    }

    public AsyncRequestManager(AdCacheManager cacheManager) {
        this.cacheManager = cacheManager;
        tag = tag + "." + this.cacheManager.getName();
        this.cacheManager.addCacheEventListener(new CacheReadyListener(this));
        this.cacheManager.addCacheRequestListener(new CacheRequestFailListener(this));
        this.requests = new ArrayList();
    }

    /**
     * Reports error -6 to the reporter and to the request's listener. It then drops the request so
     * later cache events do not serve it again.
     */
    static void onTimeout(AsyncRequestManager manager, AsyncRequestInfo asyncRequestInfo) {
        new StringBuilder("onTimeout. ").append(describe(asyncRequestInfo));
        AdErrorInfo errorInfo = AdErrorInfo.create(-6, "async request timeout");
        AdCacheReporter.report(asyncRequestInfo, errorInfo);
        asyncRequestInfo.loadListener.onLoadFail(errorInfo.errorCode, errorInfo.errorMsg);
        manager.requests.remove(asyncRequestInfo);
    }

    public static String describe(AsyncRequestInfo asyncRequestInfo) {
        return String.format(Locale.CHINA, "asyncRequestInfo. positionId: %s, styleInfo: %s, adContentType: %d ", new Object[]{asyncRequestInfo.positionId, asyncRequestInfo.stylesInfo, Integer.valueOf(asyncRequestInfo.adContentType)});
    }

    // Requests of the given style that the callback handles are removed and their timeout is cancelled.
    public final void dispatchAsyncRequests(ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo, AsyncRequestCallback callback, @Nullable AdErrorInfo adErrorInfo) {
        // Styles are compared by identity. An explicit iterator lets handled entries be removed
        // during the loop.
        Iterator<AsyncRequestInfo> it = this.requests.iterator();
        while (it.hasNext()) {
            AsyncRequestInfo asyncRequestInfo = it.next();
            if (asyncRequestInfo.stylesInfo == stylesInfo && callback.handle(asyncRequestInfo, adErrorInfo)) {
                it.remove();
                this.handler.removeMessages(1000, asyncRequestInfo);
            }
        }
    }

    public final boolean tryCallbackAsyncRequest(AsyncRequestInfo asyncRequestInfo) {
        new StringBuilder("tryCallbackAsyncRequest. ").append(describe(asyncRequestInfo));
        // popCaches may return fewer than requestCount items. With requestCount 1 and an empty
        // cache, items is empty and the request stays pending.
        List<AdItem2> items = this.cacheManager.popCaches(asyncRequestInfo.stylesInfo, asyncRequestInfo.requestCount);
        if (items.isEmpty()) {
            return false;
        }
        new StringBuilder("tryCallbackAsyncRequest. success. ").append(describe(asyncRequestInfo));
        asyncRequestInfo.loadListener.onLoadSuccess(items);
        // A partial fill still counts as success. For example, with requestCount 3 and 1 popped
        // item, that item is delivered and error 100, lack ad, is reported.
        if (items.size() < asyncRequestInfo.requestCount) {
            String.format(Locale.CHINA, "request %d caches, but only pop %d, stylesInfo is %s", new Object[]{Integer.valueOf(asyncRequestInfo.requestCount), Integer.valueOf(items.size()), asyncRequestInfo.stylesInfo.name()});
            AdCacheReporter.report(asyncRequestInfo, AdErrorInfo.create(100, "lack ad"));
        }
        return true;
    }
}
