/*
 * Turns a successful Volley response into a JsonResponseListener call by reading the envelope
 * fields result, msg and data.
 */
package com.cyvolio.downloadprovider.download.player.anchor.request;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;

import org.json.JSONObject;

final class AnchorJsonListener implements Response.Listener {
    final AnchorBaseRequest request;
    final JsonResponseListener listener;

    AnchorJsonListener(AnchorBaseRequest anchorBaseRequest, JsonResponseListener jsonResponseListener) {
        this.request = anchorBaseRequest;
        this.listener = jsonResponseListener;
    }

    @Override
    public final void onResponse(Object obj) {
        boolean z = false;
        JSONObject jSONObject = (JSONObject) obj;
        if (this.listener != null) {
            if (jSONObject != null) {
                try {
                    int i = jSONObject.getInt("result");
                    String optString = jSONObject.optString("msg");
                    // A result of 0 sends the data object to onSuccess. Any other value goes to
                    // onFailure with that code and msg, so {"result":3,"msg":"x"} gives
                    // onFailure(3, "x"); a missing msg becomes an empty string.
                    if (i == 0) {
                        z = true;
                    }
                    if (z) {
                        // getJSONObject throws when data is missing, which leads to the -20000
                        // failure below instead of a success.
                        this.listener.onSuccess(jSONObject.getJSONObject("data"));
                        return;
                    } else {
                        this.listener.onFailure(i, optString);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached on a null body, a missing or non-integer result, a missing data object, or
            // an exception thrown inside the listener's own onSuccess; every one of these ends as
            // failure code -20000.
            this.listener.onFailure(-20000, AnchorErrors.getErrorMessage(-20000));
        }
    }
}
