/*
 * Base for the new-user GET requests. At construction it attaches the current account's user id
 * and session id as a Cookie header. It then routes both replies and failures to a single
 * JsonResponseListener.
 */
package com.cyvolio.downloadprovider.member.task.newuser.network;

import android.support.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.network.BaseHttpRequest;
import com.cyvolio.downloadprovider.member.payment.network.IMethod;
import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;

import org.json.JSONObject;

class NewUserRequest extends BaseHttpRequest {
    NewUserRequest(IMethod method, @NonNull String url) {
        super(method, url);
        this.listener = null;
        LoginHelper.getInstance();
        // The header is built once, so a request object made before an account change still
        // carries the old account's values.
        addHeader("Cookie", "userid=" + LoginHelper.getUserId() + ";sessionid=" + LoginHelper.getInstance().userInfo.getSessionId());
    }

    // -1000 when there is no HTTP response to take a status code from.
    static int getErrorCode(VolleyError volleyError) {
        return (volleyError == null || volleyError.networkResponse == null) ? -1000 : volleyError.networkResponse.statusCode;
    }

    protected final void execute(JsonResponseListener jsonResponseListener) {
        // No body is sent; both listeners wrap the same handler, so that handler receives replies
        // and failures alike.
        send((JSONObject) null, (Response.Listener<JSONObject>) new NewUserResponseListener(this, jsonResponseListener), (Response.ErrorListener) new NewUserErrorListener(this, jsonResponseListener));
    }
}
