/*
 * Adapts Volley's error callback for sendWithResult requests. It passes the request's tag,
 * together with the code and message from AnchorBaseRequest's helpers, to the NetworkListener, and
 * does nothing when the listener is null.
 */
package com.cyvolio.downloadprovider.download.player.anchor.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.member.payment.network.NetworkListener;

final class AnchorResultErrorListener implements Response.ErrorListener {
    final AnchorBaseRequest request;
    final NetworkListener listener;

    AnchorResultErrorListener(AnchorBaseRequest anchorBaseRequest, NetworkListener networkListener) {
        this.request = anchorBaseRequest;
        this.listener = networkListener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        if (this.listener != null) {
            this.listener.onFailure(this.request.tag, AnchorBaseRequest.getErrorCode(volleyError), AnchorBaseRequest.getErrorMessage(volleyError));
        }
    }
}
