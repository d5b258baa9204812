/*
 * Stores home responses as JSON under keys built from the request URL, and runs requests through
 * RequestTask, which queues a CacheRequestTask on a worker pool. Each URL has two entries: url
 * plus ":data" with the JSON and url plus ":time" with the save time in milliseconds. fetch writes
 * both; readCache and isCacheValid compare them against DebugConfig's homeCacheDuration.
 */
package com.cyvolio.video.home.modle;

import com.google.gson.Gson;
import com.michael.corelib.coreutils.CustomThreadPool;
import com.cyvolio.video.common.util.DebugConfig;
import com.cyvolio.video.common.util.SpUtil;
import com.cyvolio.video.common.modle.bean.NetResponse;
import com.cyvolio.video.common.modle.net.BaseRequest;
import com.cyvolio.video.common.modle.net.NetManager;
import com.cyvolio.video.common.modle.net.ResponseCallback;

public class HomeCacheManager {
    private static HomeCacheManager instance;
    /**
     * Suffixes appended after the URL and a colon to form storage keys, e.g. "/home/list:data".
     */
    String dataKey = "data";
    String timeKey = "time";
    private HomeCacheManager() {
    }
   public static HomeCacheManager getInstance() {
        if (instance == null) {
            synchronized(HomeCacheManager.class) {
                if(instance == null) {
                    instance = new HomeCacheManager();
                }
            }
        }

        return instance;
    }

    // Returns the stored JSON for the url, or null if there is none or, when checkExpiry is set, it is too old
    static String readCache(HomeCacheManager manager, String url, boolean checkExpiry) {
        if(url == null) {
            return null;
        } else {
            String dataName = url + ":" + manager.dataKey;
            String timeName = url + ":" + manager.timeKey;
            SpUtil.getInstance();
            String json = (String) SpUtil.get(dataName, null);
            // With no time stored, the default 0 makes the age the whole current epoch time, so
            // any normal duration counts as expired. E.g. saved at 1000, now 5000, duration 3000:
            // age 4000 exceeds 3000 and null is returned.
            if(checkExpiry) {
                SpUtil.getInstance();
                long savedTime = (Long) SpUtil.get(timeName, 0L);
                if(System.currentTimeMillis() - savedTime > DebugConfig.getInstance().homeCacheDuration) {
                    return null;
                }
            }

            return json;
        }
    }

    /**
     * Builder for a cached request: set request, callback and checker, optionally pick a mode,
     * then call execute. With both flags left false, a fresh stored copy is used and the network
     * only when it is missing or old.
     */
    public static final class RequestTask<T> {
        private boolean useCache = false;
        private boolean forceNetwork;
        public BaseRequest<T> request;
        public ResponseCallback<T> callback;
        public CacheCallback<T> checker;
        public RequestTask() {
        }
        /**
         * Maps to CacheRequestTask's useCache: always hit the network and store the result.
         */
        public final RequestTask forceRefresh() {
            this.useCache = true;
            this.forceNetwork = false;
            return this;
        }
        /**
         * Maps to cacheOnly: return the stored copy whatever its age, never the network.
         */
        public final RequestTask loadCache() {
            this.forceNetwork = true;
            this.useCache = false;
            return this;
        }
        /**
         * A null request throws RuntimeException; otherwise the current field values go into a new
         * CacheRequestTask, so later reassignments on this builder do not affect the queued work.
         */
        public final void execute() {
            if(this.request == null) {
                throw new RuntimeException("CacheManager 请求不能为空");
            } else {
                HomeCacheManager manager = HomeCacheManager.getInstance();
                boolean useCache = this.useCache;
                boolean forceNetwork = this.forceNetwork;
                CacheCallback<T> checker = this.checker;
                BaseRequest<T> request = this.request;
                ResponseCallback<T> callback = this.callback;
                CustomThreadPool.asyncWork(new CacheRequestTask(manager, request, useCache, checker, forceNetwork, callback));
            }
        }
    }

    /**
     * Runs the request on the calling thread; only a 200 with data reaches the callback, and only
     * data the callback accepts is stored (rejected data is returned as a failure).
     */
    final <T> NetResponse<T> fetch(BaseRequest<T> request, String url, CacheCallback callback) {
        NetResponse<T> response = NetManager.getInstance().request(request);
        if(callback != null && response.statusCode == 200 && response.data != null && !callback.isValid(response.data)) {
            response.statusCode = NetManager.STATUS_FAILED;
        }

        if(url != null && response.statusCode == 200 && response.data != null) {
            // Any serialization or storage exception is swallowed and the response is still
            // returned; the time is stored as a Long so the Long casts when reading succeed.
            try {
                long now = System.currentTimeMillis();
                String dataName = url + ":" + this.dataKey;
                String timeName = url + ":" + this.timeKey;
                SpUtil.getInstance();
                String json = (new Gson()).toJson(response.data);
                SpUtil.put(dataName, json);
                SpUtil.getInstance();
                Long time = Long.valueOf(now);
                SpUtil.put(timeName, time);
            } catch (Exception e) {
            }
        }

        return response;
    }


    /**
     * True only when data exists and its age is above 0 and at most homeCacheDuration; unlike
     * readCache, an age of 0 or a future save time counts as invalid. E.g. duration 3000: age 3000
     * is valid, 3001 and 0 are not.
     */
    public final boolean isCacheValid(String url) {
        SpUtil.getInstance();
        boolean hasData = SpUtil.contains(url + ":" + this.dataKey);
        if(hasData) {
            SpUtil.getInstance();
            long savedTime = ((Long)SpUtil.get(url + ":" + this.timeKey, Long.valueOf(0L))).longValue();
            long age = System.currentTimeMillis() - savedTime;
            long duration = DebugConfig.getInstance().homeCacheDuration;
            return age <= duration && age > 0L;
        } else {
            return false;
        }
    }


    /**
     * A false result turns a 200 into STATUS_FAILED for both fetched and stored data.
     */
    public interface CacheCallback<T> {
        boolean isValid(T data);
    }
}
