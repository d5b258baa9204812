package com.cyvolio.downloadprovider.download.share;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * The answer to an award request: the server's "result" code (0 = awarded) goes to the listener
 * as an answered request; a reply without a code counts as an error.
 */
public final class AwardResponseListener implements Response.Listener<JSONObject> {
    final ShareApiClient apiClient;
    final ShareManager.VipAwardListener callback;

    public AwardResponseListener(ShareApiClient apiClient, ShareManager.VipAwardListener callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response == null || !response.has("result")) {
            callback.onAwardResult(ShareManager.RESULT_ERROR, 0);
            return;
        }
        callback.onAwardResult(ShareManager.RESULT_SUCCESS, response.optInt("result", -1));
    }
}
