/*
 * Sends a POST naming the user id to unfollow and queues it on FollowNetwork. The reply goes to
 * CancelFollowListener and errors go to CancelFollowErrorListener, and both reach callback through
 * this task instance.
 */
package com.cyvolio.downloadprovider.homepage.follow.request;

import com.android.volley.Request;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

import org.json.JSONException;
import org.json.JSONObject;

public final class CancelFollowTask implements Runnable {
    final PaymentBaseItem.ActionCallback callback; final FollowNetwork client;
    final long uid;
    public CancelFollowTask(FollowNetwork client, long uid, PaymentBaseItem.ActionCallback callback) {
        this.client = client;
        this.uid = uid;
        this.callback = callback;
    }
    public final void run() {
        final JSONObject jsonObject = new JSONObject();
        try {
            // The id is sent as a string, so uid 42 becomes {"follow_uid":"42"}.
            jsonObject.put("follow_uid", String.valueOf(uid));
            client.add(new JsonPostRequest(Request.Method.POST, "https://api.service.example/follow/cancel", jsonObject,
                new CancelFollowListener(this),
                new CancelFollowErrorListener(this)));
        } catch (JSONException e) {
            // If the body cannot be built, nothing is queued and the caller gets the fixed message
            // "JSONException".
            callback.onFailure("JSONException");
        }
    }
}
