/*
 * Builds the paged query URL for one media's cinecism list and queues a ServerRequest on the
 * shared CinecismApi. CinecismListListener takes the reply and CinecismListErrorListener takes
 * errors, and both report through this task's callback.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.Request;
import com.cyvolio.common.net.thunderserver.request.ServerRequest;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismCommentManager.CinecismDataCallback;

final class CinecismListRequestTask implements Runnable {

    final CinecismApi requestQueue;

    final String mediaId;

    final int perPage;

    final int page;

    final CinecismDataCallback callback;

    CinecismListRequestTask(CinecismApi requestQueue, String mediaId, int perPage, int page,
                            CinecismDataCallback callback) {
        this.requestQueue = requestQueue;
        this.mediaId = mediaId;
        this.perPage = perPage;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The values are concatenated as given: for media "m1", perPage 10 and page 2 the query
        // ends in media_id=m1&per_page=10&page=2.
        String url = "https://api.example/cinecism/api/v2/cinecism?media_id=" + mediaId + "&per_page=" + perPage
                + "&page=" + page;

        Request serverRequest =
                new ServerRequest(url, new CinecismListListener(this), new CinecismListErrorListener(this));
        // Caching is off, so a repeated page is fetched again rather than served from Volley's
        // cache.
        serverRequest.setShouldCache(false);
        requestQueue.addRequest(serverRequest);
    }
}
