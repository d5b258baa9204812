/*
 * Builds a request keyed by the media ID and attaches success and error listeners that report back
 * through this runnable's callback. It then queues the request through the API object, which sends
 * it.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.Request;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismCommentManager.CommentActionCallback;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;

public final class CommentCheckRunnable implements Runnable {
    final CinecismApi api;
    final String mediaId;
    final CommentActionCallback callback;

    public CommentCheckRunnable(CinecismApi api, String media, CommentActionCallback callback) {
        this.api = api;
        mediaId = media;
        this.callback = callback;
    }

    @Override
    public final void run() {

        Request request = new JsonPostRequest(
                "https://api-service.example/xlppc.shortcomment.api/comment?media_id=" + mediaId,
                new CommentCheckResponseListener(this),
                new DetailErrorListener(this));
        // Caching is disabled so each check reaches the server rather than reusing an earlier
        // reply.
        request.setShouldCache(false);
        api.addRequest(request);
    }
}
