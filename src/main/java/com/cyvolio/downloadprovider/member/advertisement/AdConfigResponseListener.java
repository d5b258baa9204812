/*
 * Volley success listener that reads the result envelope of the ad config response and forwards
 * either the data object or the error code and message to a JsonResponseListener.
 */
package com.cyvolio.downloadprovider.member.advertisement;

import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;

import com.android.volley.Response;

import org.json.JSONObject;

final class AdConfigResponseListener implements Response.Listener {
    final JsonResponseListener callback;
    final AdConfigRequest request;

    AdConfigResponseListener(AdConfigRequest adConfigRequest, JsonResponseListener jsonResponseListener) {
        this.request = adConfigRequest;
        this.callback = jsonResponseListener;
    }

    @Override
    public final void onResponse(Object obj) {
        // The cast assumes the request delivers a JSONObject response.
        JSONObject jSONObject = (JSONObject) obj;
        // A missing result field defaults to -1, so it is reported as an error rather than a
        // success.
        int optInt = jSONObject.optInt("result", -1);
        String optString = jSONObject.optString("msg", "");
        JsonResponseListener jsonResponseListener = this.callback;
        if (jsonResponseListener != null) {
            if (optInt == 0) {
                // Only the data object is passed on; optJSONObject gives null when it is absent,
                // and AdConfigCallback treats that as no configs.
                jsonResponseListener.onSuccess(jSONObject.optJSONObject("data"));
            } else {
                jsonResponseListener.onError(optInt, optString);
            }
        }
    }
}
