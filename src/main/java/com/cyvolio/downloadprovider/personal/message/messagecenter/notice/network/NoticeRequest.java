/*
 * Base for the notice requests: the constructor attaches the logged-in user's id and session as a
 * Cookie header plus the device peerid parameter. send wraps a JsonResponseListener so Volley
 * callbacks arrive as onSuccess with the data object or onFailure with a code and reason.
 * Subclasses add their own parameters before calling send.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter.notice.network;

import android.support.annotation.NonNull;

import com.android.volley.VolleyError;
import com.cyvolio.common.androidutil.AndroidUtil;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.network.BaseHttpRequest;
import com.cyvolio.downloadprovider.member.payment.network.IMethod;
import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;

import org.json.JSONObject;

/**
 * 系统消息（公告）相关网络请求
 */
public class NoticeRequest extends BaseHttpRequest {

    public NoticeRequest(IMethod method, @NonNull String path) {
        super(method, path);

        LoginHelper loginHelper = LoginHelper.getInstance();
        // The header is built once here, so a request created before login or before a session
        // change carries the values of that moment.
        addHeader("Cookie", "userid=" + LoginHelper.getUserId() + ";sessionid=" + loginHelper.userInfo.getSessionId());
        addParam("peerid", AndroidUtil.getPeerId());
    }

    static int getErrorCode(VolleyError error) {
        if (error != null && error.networkResponse != null) {
            return error.networkResponse.statusCode;
        }
        // no response from the server
        return -30000;
    }

    protected final void send(JsonResponseListener listener) {
        sendRequest((JSONObject) null, new RequestSuccessListener(this, listener), new RequestErrorListener(this, listener));
    }
}
