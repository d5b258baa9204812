/*
 * Runnable that requests the comment record for one media item. run builds a POST request with the
 * media id as a query parameter and hands it to the api's queue. Replies go to
 * CommentCheckResponseListener2 and failures to CommentCheckErrorListener, and both read callback
 * and requestCode from this task.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.Request;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismCommentManager;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;

public final class CommentCheckTask implements Runnable {
    final CinecismApi api;
    final String mediaId;
    final CinecismCommentManager.CommentActionCallback callback;
    final int requestCode;

    public CommentCheckTask(CinecismApi api, String mediaId, CinecismCommentManager.CommentActionCallback callback, int requestCode) {
        this.api = api;
        this.mediaId = mediaId;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        Request jsonPostRequest = new JsonPostRequest(new StringBuilder("https://api.example/shortcomment.api/comment?media_id=").append(this.mediaId).toString(), new CommentCheckResponseListener2(this), new CommentCheckErrorListener(this));
        // Caching is off, so every run goes to the network instead of reusing an earlier reply.
        jsonPostRequest.setShouldCache(false);
        this.api.addRequest(jsonPostRequest);
    }
}
