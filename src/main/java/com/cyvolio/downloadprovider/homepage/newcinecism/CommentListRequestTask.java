/*
 * Queues a paged comment list request for one media on the shared CinecismApi. CommentListListener
 * takes the reply and CommentListErrorListener takes failures, and both report through this task's
 * callback.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.Request;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismCommentManager.CinecismDataCallback;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;

final class CommentListRequestTask implements Runnable {

    final CinecismApi requestQueue;

    final String mediaId;

    final int perPage;

    final int page;

    final CinecismDataCallback callback;

    CommentListRequestTask(CinecismApi requestQueue, String mediaId, int perPage, int page,
                           CinecismDataCallback callback) {
        this.requestQueue = requestQueue;
        this.mediaId = mediaId;
        this.perPage = perPage;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The paging values travel only in the query string: for perPage 20 and page 1 the URL
        // ends in per_page=20&page=1.
        String url =
                "https://api.example/xlppc.shortcomment.api/comments/list?media_id=" + mediaId + "&per_page=" + perPage + "&page=" + page;

        Request json = new JsonPostRequest(url, new CommentListListener(this),
                new CommentListErrorListener(this));
        // With caching off, a repeated request for the same page is not answered from Volley's
        // cache.
        json.setShouldCache(false);
        requestQueue.addRequest(json);
    }
}
