package com.cyvolio.downloadprovider.publiser.common;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

import org.json.JSONObject;

/**
 * Deletes one of the user's own videos ({"id", "gcid"}); success when the server answers "ok".
 */
public final class DeleteVideoTask implements Runnable {
    final PublishApi api;
    final JSONObject body;
    final PaymentBaseItem.PaymentCallback callback;

    public DeleteVideoTask(PublishApi api, JSONObject body, PaymentBaseItem.PaymentCallback callback) {
        this.api = api;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.api.addRequest(new JsonPostRequest(1, PublishApi.DELETE_VIDEO_URL, this.body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if ("ok".equals(response.optString("result"))) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(response.optString("info", "delete failed"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure(String.valueOf(error.getMessage()));
            }
        }));
    }
}
