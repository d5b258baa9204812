/*
 * Mirrors AnchorJsonListener for NetworkListener callers. It reads the result and msg fields of
 * the JSON envelope and reports only success or failure, each labelled with the request's tag.
 */
package com.cyvolio.downloadprovider.download.player.anchor.request;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.member.payment.network.NetworkListener;

import org.json.JSONObject;

final class AnchorResultListener implements Response.Listener {
    final AnchorBaseRequest request;
    final NetworkListener listener;

    AnchorResultListener(AnchorBaseRequest anchorBaseRequest, NetworkListener networkListener) {
        this.request = anchorBaseRequest;
        this.listener = networkListener;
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
                    // A result of 0 calls onSuccess with just the tag, and the body's data is
                    // never read. Any other value, for example 7 with msg "busy", gives
                    // onFailure(tag, 7, "busy").
                    if (i == 0) {
                        z = true;
                    }
                    if (z) {
                        this.listener.onSuccess(this.request.tag);
                        return;
                    } else {
                        this.listener.onFailure(this.request.tag, i, optString);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A null body, a missing or non-integer result, or an exception from the listener's
            // onSuccess all end here as code -20000.
            this.listener.onFailure(this.request.tag, -20000, AnchorErrors.getErrorMessage(-20000));
        }
    }
}
