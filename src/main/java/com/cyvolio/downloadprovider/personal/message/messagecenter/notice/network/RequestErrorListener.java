/*
 * Converts a Volley error into JsonResponseListener.onFailure, choosing code and message the same
 * way as MarkReadErrorListener but without a tag.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter.notice.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;

import android.text.TextUtils;

final class RequestErrorListener implements Response.ErrorListener {

    final NoticeRequest request;
    final JsonResponseListener callback;

    RequestErrorListener(NoticeRequest request, JsonResponseListener callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (callback != null) {
            // Example: an error with no network response and empty text yields code -30000 and the
            // message getErrorMessage3 finds for -30000.
            callback.onFailure(NoticeRequest.getErrorCode(error),
                    error == null || TextUtils.isEmpty(error.getMessage()) ?
                            ErrorMessage.getErrorMessage3(NoticeRequest.getErrorCode(error)) :
                            error.getMessage()
            );
        }
    }
}
