/*
 * Sends a new short comment for a media as a JSON body and queues it on the shared CinecismApi.
 * CommentPostSuccessListener and CommentPostErrorListener then report the outcome through this
 * task's callback with action code 4.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.Request;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismCommentManager.CommentActionCallback;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommentPostRequestTask implements Runnable {

    final CinecismApi requestQueue;

    final String content;

    final int mediaId;

    final CommentActionCallback callback;

    public CommentPostRequestTask(CinecismApi requestQueue, String content, int mediaId,
                                  CommentActionCallback callback) {
        this.requestQueue = requestQueue;
        this.content = content;
        this.mediaId = mediaId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // For content "nice" and media 42 the body carries content "nice" and media_id 42. A
        // JSONException while filling it is only printed, and the request is still sent with
        // whatever fields were added.
        JSONObject param = new JSONObject();
        try {
            param.put("content", content);
            param.put("media_id", mediaId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // In Volley, method 1 is Request.Method.POST. Caching is switched off below so the post is
        // never answered from the cache.
        Request json = new JsonPostRequest(1, "https://api.example/xlppc.shortcomment.api/comment", param,
                new CommentPostSuccessListener(this), new CommentPostErrorListener(this));
        json.setShouldCache(false);
        requestQueue.addRequest(json);
    }
}
