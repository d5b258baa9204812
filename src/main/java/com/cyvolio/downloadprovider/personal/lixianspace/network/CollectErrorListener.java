/*
 * Turns a Volley error for a CollectTaskRequest into NetworkListener.onFailure. It passes the
 * request's tag, the code from getErrorCode and the message from getErrorMessage.
 */
package com.cyvolio.downloadprovider.personal.lixianspace.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.member.payment.network.NetworkListener;

final class CollectErrorListener implements Response.ErrorListener {
    final CollectTaskRequest request;
    final NetworkListener callback;

    CollectErrorListener(CollectTaskRequest collectTaskRequest, NetworkListener networkListener) {
        this.request = collectTaskRequest;
        this.callback = networkListener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        NetworkListener listener = this.callback;
        // With a null callback the error is dropped. A timeout with no networkResponse reports
        // -99999, and a reply with status 500 reports 500.
        if (listener != null) {
            listener.onFailure(this.request.tag, CollectTaskRequest.getErrorCode(volleyError), CollectTaskRequest.getErrorMessage(volleyError));
        }
    }
}
