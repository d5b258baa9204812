/*
 * Turns any Volley failure of the pay-config fetch into one failure callback with code -1 and a
 * fixed network-error message, whatever the cause of the error.
 */
package com.cyvolio.downloadprovider.member.payment.page;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;

final class ConfigErrorListener implements Response.ErrorListener {
    final PayConfigRequest owner;
    final JsonResponseListener callback;

    ConfigErrorListener(PayConfigRequest payConfigRequest, JsonResponseListener jsonResponseListener) {
        this.owner = payConfigRequest;
        this.callback = jsonResponseListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // A null listener means the error is dropped without any report.
        if (this.callback != null) {
            this.callback.onFailure(-1, "网络错误");
        }
    }
}
