/*
 * Reports a transport error for requests sent with send to the NetworkListener along with the
 * request's tag. The status code, or -30000 without a response, and the message come from
 * BaseDynamicRequest.
 */
package com.cyvolio.downloadprovider.publiser.per.dynamic.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.member.payment.network.NetworkListener;

final class VolleyFailureListener implements Response.ErrorListener {
    final BaseDynamicRequest request;
    final NetworkListener callback;

    VolleyFailureListener(BaseDynamicRequest request, NetworkListener networkListener) {
        this.request = request;
        this.callback = networkListener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        if (callback == null) return;
        callback.onFailure(
                request.tag,
                BaseDynamicRequest.getErrorCode(volleyError),
                BaseDynamicRequest.getErrorMessage(volleyError));
    }
}
