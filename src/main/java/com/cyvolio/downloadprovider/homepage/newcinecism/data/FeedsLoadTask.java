/*
 * Reloads only the feeds section. Run queues one JSON POST to the same recommendation endpoint
 * that CinecismDataLoader uses, on the repository's shared Volley queue. Its RcmdFeeds listeners
 * update feedListLiveData and report to the callback. Unlike the full loader's feeds listener, the
 * success path does not write the reply to the cache.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.homepage.newcinecism.TagRefreshCallback;

public final class FeedsLoadTask implements Runnable {
    final CinecismRepository repository;
    /**
     * Receives onRefreshWithPosition with the item count on success, and onRefresh on failure or a
     * non-ok result.
     */
    final TagRefreshCallback callback;

    public FeedsLoadTask(CinecismRepository repository, TagRefreshCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void run() {
        RcmdFeedsResponseListener feedsResponseListener = new RcmdFeedsResponseListener(this);
        RcmdFeedsErrorListener feedsErrorListener = new RcmdFeedsErrorListener(this);
        JsonPostRequest feedsRequest = new JsonPostRequest("https://api.example/cinecismfusion/v3/cinecism_rcmd", feedsResponseListener, feedsErrorListener);
        feedsRequest.addHeader("User-Agent", com.cyvolio.common.androidutil.AndroidUtil.getUserAgent());
        this.repository.requestQueue.add(feedsRequest);
    }
}
