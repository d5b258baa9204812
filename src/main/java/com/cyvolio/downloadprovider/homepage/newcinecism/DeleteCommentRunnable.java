/*
 * Sends a request to delete a comment by its numeric ID, with the ID carried in a JSON body, and
 * queues it through the API object. No response or error listener is attached, so the outcome is
 * not reported back to any caller.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.Request;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeleteCommentRunnable implements Runnable {
    final CinecismApi api;
    final int commentId;

    public DeleteCommentRunnable(CinecismApi api, int comment) {
        this.api = api;
        commentId = comment;
    }

    @Override
    public final void run() {

        JSONObject params = new JSONObject();
        try {
            params.put("id", commentId);
        } catch (JSONException e) {
            // A failed put is only printed, and the request is still sent with an empty body.
            e.printStackTrace();
        }
        // method 1 is POST
        Request request = new JsonPostRequest(
                1,
                "https://api-service.example/xlppc.shortcomment.api/comment/del",
                params, null, null);
        // Caching is disabled so the delete is always sent to the server.
        request.setShouldCache(false);
        api.addRequest(request);

    }
}
