/*
 * Passes a Volley failure on to the JSON handler as an error code and a message.
 */
package com.cyvolio.downloadprovider.member.task.newuser.network;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;

final class NewUserErrorListener implements Response.ErrorListener {
    final JsonResponseListener handler;
    final NewUserRequest request;

    NewUserErrorListener(NewUserRequest newUserRequest, JsonResponseListener jsonResponseListener) {
        this.request = newUserRequest;
        this.handler = jsonResponseListener;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        if (this.handler != null) {
            // Uses the error's own message when it has one; otherwise it looks the message up by
            // code. For example, an error with no response and no message gives code -1000 and the
            // text stored for -1000.
            this.handler.onError(NewUserRequest.getErrorCode(volleyError), (volleyError == null || TextUtils.isEmpty(volleyError.getMessage())) ? NewUserTaskBase.getErrorMessage(NewUserRequest.getErrorCode(volleyError)) : volleyError.getMessage());
        }
    }
}
