/*
 * Sends an edit to an existing comment, identified by id, with its new content and media id as a
 * JSON body, and queues it on the shared CinecismApi. CommentUpdateSuccessListener and
 * CommentUpdateErrorListener receive the reply and report through this task's callback.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.Request;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismCommentManager.CommentActionCallback;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommentUpdateRequestTask implements Runnable {

    final CinecismApi requestQueue;

    final int id;

    final String content;

    final int mediaId;

    final CommentActionCallback callback;

    public CommentUpdateRequestTask(CinecismApi requestQueue, int id, String content, int mediaId,
                                    CommentActionCallback callback) {
        this.requestQueue = requestQueue;
        this.id = id;
        this.content = content;
        this.mediaId = mediaId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // For id 7, content "hi" and media 42 the body carries id 7, content "hi" and media_id 42.
        // A JSONException while filling it is only printed, and the request still goes out.
        JSONObject param = new JSONObject();
        try {
            param.put("id", id);
            param.put("content", content);
            param.put("media_id", mediaId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Method 1 is Volley's POST. The update listeners report with action code 3, which differs
        // from the 4 used for new comments.
        Request json = new JsonPostRequest(1, "https://api.example/xlppc.shortcomment.api/comment/update", param,
                new CommentUpdateSuccessListener(this), new CommentUpdateErrorListener(this));
        json.setShouldCache(false);
        requestQueue.addRequest(json);
    }
}
