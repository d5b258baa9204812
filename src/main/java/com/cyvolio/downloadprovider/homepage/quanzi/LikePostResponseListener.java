/*
 * Reads the result field of the like-post reply. "ok" calls onSuccess; any other value goes to
 * onFailure as the message, including the empty string optString gives when the field is missing.
 * A null reply fails with a fixed message.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import com.android.volley.Response;

import org.json.JSONObject;

final class LikePostResponseListener implements Response.Listener {
    final LikePostTask task;

    LikePostResponseListener(LikePostTask task) {
        this.task = task;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject result = (JSONObject) response;
        if (result != null) {
            String resultStr = result.optString("result");
            if ("ok".equals(resultStr)) {
                this.task.callback.onSuccess();
            } else {
                this.task.callback.onFailure(resultStr);
            }
        } else {
            this.task.callback.onFailure("response null");
        }
    }
}
