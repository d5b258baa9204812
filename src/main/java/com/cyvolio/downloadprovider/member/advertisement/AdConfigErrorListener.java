/*
 * Volley error listener for AdConfigRequest that turns any transport failure into a
 * JsonResponseListener error with code -1 and a fixed network-error message.
 */
package com.cyvolio.downloadprovider.member.advertisement;

import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class AdConfigErrorListener implements Response.ErrorListener {
    final JsonResponseListener callback;
    final AdConfigRequest request;

    AdConfigErrorListener(AdConfigRequest adConfigRequest, JsonResponseListener jsonResponseListener) {
        this.request = adConfigRequest;
        this.callback = jsonResponseListener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        JsonResponseListener jsonResponseListener = this.callback;
        // With a null callback the failure is dropped without any report.
        if (jsonResponseListener != null) {
            jsonResponseListener.onError(-1, "网络错误");
        }
    }
}
