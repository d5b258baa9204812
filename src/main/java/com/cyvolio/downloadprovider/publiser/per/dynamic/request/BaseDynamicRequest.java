/*
 * Base for the dynamic API requests. Each request gets a Cookie header with the user id and
 * session id. Failures are turned into a status code and message. send routes plain result
 * responses to JsonHandlerListener and transport errors to VolleyFailureListener, and both report
 * to a NetworkListener.
 */
package com.cyvolio.downloadprovider.publiser.per.dynamic.request;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.network.BaseHttpRequest;
import com.cyvolio.downloadprovider.member.payment.network.IMethod;
import com.cyvolio.downloadprovider.member.payment.network.NetworkListener;

public class BaseDynamicRequest extends BaseHttpRequest {

    protected BaseDynamicRequest(IMethod method, @NonNull String url) {
        super(method, url);
        // The cookie is built once in the constructor, so it carries the session current when the
        // request object is created.
        addHeader("Cookie", "userid=" + LoginHelper.getUserId() + ";sessionid=" + LoginHelper.getInstance().userSession.getSessionId());
    }

    // -30000 stands for a failure without any HTTP response
    static int getErrorCode(VolleyError error) {
        return null == error || null == error.networkResponse
                ? -30000
                : error.networkResponse.statusCode;
    }

    static String getErrorMessage(VolleyError error) {
        // A non-empty Volley message wins; otherwise the code is mapped, for example a timeout
        // with no response becomes the -30000 lookup.
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            return error.getMessage();
        }
        return DynamicErrorMessages.getErrorMessage(getErrorCode(error));
    }

    protected final void send(NetworkListener listener) {
        execute(null, new JsonHandlerListener(this, listener), new VolleyFailureListener(this, listener));
    }
}
