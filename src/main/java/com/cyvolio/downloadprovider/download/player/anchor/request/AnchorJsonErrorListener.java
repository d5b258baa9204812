/*
 * Adapts Volley's error callback for sendWithJson requests. It converts the VolleyError into a
 * code and message through AnchorBaseRequest's static helpers and passes both to the
 * JsonResponseListener's onFailure.
 */
package com.cyvolio.downloadprovider.download.player.anchor.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;

final class AnchorJsonErrorListener implements Response.ErrorListener {
    final AnchorBaseRequest request;
    final JsonResponseListener listener;

    AnchorJsonErrorListener(AnchorBaseRequest anchorBaseRequest, JsonResponseListener jsonResponseListener) {
        this.request = anchorBaseRequest;
        this.listener = jsonResponseListener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // With a null listener the error is dropped and no failure is reported anywhere.
        if (this.listener != null) {
            JsonResponseListener jsonResponseListener = this.listener;
            int errorCode = AnchorBaseRequest.getErrorCode(volleyError);
            String message = AnchorBaseRequest.getErrorMessage(volleyError);
            jsonResponseListener.onFailure(errorCode, message);
        }
    }
}
