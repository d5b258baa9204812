/*
 * Builds and sends a delete-post request on a worker thread. The body always carries the circle
 * and post ids. Type 1 adds the master id and reason and switches to the admin endpoint; any other
 * type uses the plain delete endpoint. The reply goes to DeletePostResponseListener or
 * DeletePostErrorListener, which report to the callback.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import com.android.volley.Request;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem.ActionCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class DeletePostTask implements Runnable {
    final CirclePostApi owner;
    final String circleId;
    final String postId;
    final int type;
    final String masterId;
    final String reason;
    final ActionCallback callback;

    DeletePostTask(CirclePostApi owner, String circleId, String postId, int type, String masterId, String reason, ActionCallback callback) {
        this.owner = owner;
        this.circleId = circleId;
        this.postId = postId;
        this.type = type;
        this.masterId = masterId;
        this.reason = reason;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String url = "https://api.example/xlppc.movie.bbs/api/post/delete_post";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("circle_id", circleId);
            jsonObject.put("post_id", postId);
            if (type == 1) {
                // type 1: the post is removed by a circle admin
                jsonObject.put("master_id", masterId);
                jsonObject.put("reason", reason);
                url = "https://api.example/xlppc.movie.bbs/api/post/admin_delete_post";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // If building the body fails, the plain delete endpoint is used even for type 1, with
            // whatever fields were put before the failure.
            url = "https://api.example/xlppc.movie.bbs/api/post/delete_post";
        }

        // The request is sent as method 1 (POST) with caching off, so each delete reaches the
        // server.
        Request request = new JsonPostRequest(1, url, jsonObject, new DeletePostResponseListener(this), new DeletePostErrorListener(this));
        request.setShouldCache(false);

        owner.addRequest(request);
    }
}
