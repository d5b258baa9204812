/*
 * Sends an uncached request that marks a comment as a favorite, with the comment and media IDs in
 * a JSON body, and queues it through the API object. No listeners are attached, so success or
 * failure is not reported to the caller.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.Request;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class FavoriteCommentRunnable implements Runnable {

    final CinecismApi api;
    final int commentId;
    final int mediaId;

    public FavoriteCommentRunnable(CinecismApi api, int comment, int media) {
        this.api = api;
        commentId = comment;
        mediaId = media;
    }

    @Override
    public final void run() {
        JSONObject params = new JSONObject();
        try {
            params.put("comment_id", commentId);
            params.put("media_id", mediaId);
        } catch (JSONException e) {
            // If a put fails the request is still sent, carrying whichever fields were added
            // before the failure.
            e.printStackTrace();
        }

        // method 1 is POST
        Request request = new JsonPostRequest(
                 1,
                "https://api-service.example/xlppc.shortcomment.api/comment/favorite",
                params, null, null);
        // Caching is disabled so each favorite action reaches the server.
        request.setShouldCache(false);
        api.addRequest(request);

    }
}
