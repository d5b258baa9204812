/*
 * Turns a Volley network error into a NetworkListener failure carrying the request's tag, an error
 * code and a message.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter.notice.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.member.payment.network.NetworkListener;

import android.text.TextUtils;

public final class MarkReadErrorListener implements Response.ErrorListener {

    final NoticeRequest request;
    final NetworkListener callback;

    public MarkReadErrorListener(NoticeRequest request, NetworkListener callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (callback != null) {
            // The code is the HTTP status when a response arrived, else -30000; the message is the
            // error's own text, or the text looked up for that code when the error is null or its
            // text empty.
            callback.onFailure(request.tag, NoticeRequest.getErrorCode(error),
                    error == null || TextUtils.isEmpty(error.getMessage()) ?
                            ErrorMessage.getErrorMessage3(NoticeRequest.getErrorCode(error)) :
                            error.getMessage()
            );
        }
    }
}
