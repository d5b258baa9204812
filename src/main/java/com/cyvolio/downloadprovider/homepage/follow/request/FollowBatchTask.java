/*
 * Sends one POST asking the server to follow the ids in uidList, tagged with the device model, and
 * reports back through a PaymentCallback.
 */
package com.cyvolio.downloadprovider.homepage.follow.request;

import android.os.Build;

import java.util.List;

import com.android.volley.Request;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FollowBatchTask implements Runnable {
    /**
     * The users list is never sent; FollowBatchListener hands it back on success, so the caller
     * gets back the same list it passed in.
     */
    final List users; final PaymentBaseItem.PaymentCallback callback;
    final JSONArray uidList; final FollowNetwork client;
    public FollowBatchTask(FollowNetwork client, final JSONArray uidList,
                           PaymentBaseItem.PaymentCallback callback,
                           List users) {
        this.client = client;
        this.uidList = uidList;
        this.callback = callback;
        this.users = users;
    }
    public final void run() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid_list", uidList);
            // Build.MODEL adds the device model name to the body beside "uid_list".
            jsonObject.put("model", Build.MODEL);

            client.add(new JsonPostRequest(Request.Method.POST, "https://api.service.example/follow/follow_batch", jsonObject,
                new FollowBatchListener(this),
                new FollowBatchErrorListener(this)));
        } catch (JSONException e) {
            // If the body cannot be built, no request is queued and the failure text is
            // "JSONException".
            callback.onFailure("JSONException");
        }
    }
}
