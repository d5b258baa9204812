/*
 * Runs one home request off the main thread, choosing between the network and a stored JSON copy,
 * and hands the outcome to the listener on the main thread via CallbackTask. The storage key comes
 * from the request class's RestMethodUrl annotation, and HomeCacheManager supplies both storage
 * and the network fetch. useCache fetches and stores; cacheOnly reads the stored copy; with
 * neither flag set, a fresh copy is used or the network as fallback.
 */
package com.cyvolio.video.home.modle;

import com.google.gson.Gson;
import com.michael.corelib.internet.core.annotations.RestMethodUrl;
import com.cyvolio.video.common.util.MainThreadPoster;
import com.cyvolio.video.common.modle.bean.NetResponse;
import com.cyvolio.video.common.modle.net.BaseRequest;
import com.cyvolio.video.common.modle.net.NetManager;
import com.cyvolio.video.common.modle.net.ResponseCallback;

final class CacheRequestTask implements Runnable {
    /**
     * Set by RequestTask.loadCache; consulted only when useCache is false.
     */
    final boolean cacheOnly;
    final HomeCacheManager manager;
    final BaseRequest request;
    /**
     * Set by RequestTask.forceRefresh; takes priority over cacheOnly.
     */
    final boolean useCache;
    final HomeCacheManager.CacheCallback callback;
    final ResponseCallback listener;
    CacheRequestTask(HomeCacheManager manager, BaseRequest request, boolean useCache, HomeCacheManager.CacheCallback callback, boolean cacheOnly, ResponseCallback listener) {
        this.manager = manager;
        this.request = request;
        this.useCache = useCache;
        this.callback = callback;
        this.cacheOnly = cacheOnly;
        this.listener = listener;
    }



    @Override
    public final void run() {
        String url;
        // A missing annotation or any reflection error leaves url null, which disables both
        // reading and storing for this request.
        try {
            url = null;
            Class requestClass = this.request.getClass();
            if(requestClass.isAnnotationPresent(RestMethodUrl.class)) {
                RestMethodUrl annotation = (RestMethodUrl)requestClass.getAnnotation(RestMethodUrl.class);
                url = annotation.value();
            }
        } catch (Exception e) {
            url = null;
        }

        NetResponse response;
        if(this.useCache) {
            // request the network and store the result
            response = this.manager.fetch(this.request, url, this.callback);
        } else if(this.cacheOnly) {
            // stored copy, whatever its age
            String json = HomeCacheManager.readCache(this.manager, url, false);
            // If nothing is stored, json is null and data is null; a callback then rejects it.
            Object data = (new Gson()).fromJson(json, this.request.getGenericType());
            // Stored data counts as 200 unless the callback rejects it.
            int status = 200;
            if(this.callback != null && !this.callback.isValid(data)) {
                status = NetManager.STATUS_FAILED;
            }

            response = new NetResponse();
            response.data = data;
            response.statusCode = status;
        } else {
            // stored copy while still fresh, else the network
            String json = HomeCacheManager.readCache(this.manager, url, true);
            // E.g. with homeCacheDuration 60000 and a copy saved 90000 ms ago, readCache returns
            // null and the request goes to the network.
            if(json == null) {
                response = this.manager.fetch(this.request, url, this.callback);
            } else {
                Object data = (new Gson()).fromJson(json, this.request.getGenericType());
                int status = 200;
                if(this.callback != null && !this.callback.isValid(data)) {
                    status = NetManager.STATUS_FAILED;
                }

                response = new NetResponse();
                response.data = data;
                response.statusCode = status;
            }
        }

       // Nothing is posted when there is no listener.
       if(this.listener != null) {
            MainThreadPoster.getInstance().post(new CallbackTask(this, response));
        }
    }
}
