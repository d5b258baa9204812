package com.cyvolio.downloadprovider.publiser.per.dynamic.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;

/**
 * Converts a Volley transport error for the list request into an error code and message for the
 * JSON callback. A missing HTTP response becomes -30000; otherwise the HTTP status is used.
 */
final class VolleyErrorListener implements Response.ErrorListener {
    final BaseDynamicRequest request;
    final JsonResponseListener callback;

    VolleyErrorListener(BaseDynamicRequest request, JsonResponseListener callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        if (callback == null) {
            return;
        }
        callback.onError(
                BaseDynamicRequest.getErrorCode(volleyError),
                BaseDynamicRequest.getErrorMessage(volleyError));
    }
}
