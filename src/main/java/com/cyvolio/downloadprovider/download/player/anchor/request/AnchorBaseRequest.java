/*
 * Base for the anchor API calls. The constructor adds identity parameters to every request. Two
 * send helpers pass Volley's success and error callbacks through adapter listeners: sendWithResult
 * reports only success or failure to a NetworkListener, while sendWithJson hands the response's
 * data object to a JsonResponseListener. The static error helpers turn a VolleyError into the code
 * and message that each error adapter reports.
 */
package com.cyvolio.downloadprovider.download.player.anchor.request;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.download.engine.kernel.DownloadEngine;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.network.BaseHttpRequest;
import com.cyvolio.downloadprovider.member.payment.network.IMethod;
import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;
import com.cyvolio.downloadprovider.member.payment.network.NetworkListener;

class AnchorBaseRequest extends BaseHttpRequest {
    public AnchorBaseRequest(IMethod method, @NonNull String url) {
        super(method, url);
        // userid and sessionid are added only for a logged-in user; peerid and referfrom go on
        // every request, logged in or not.
        if (LoginHelper.getInstance().isLoggedIn()) {
            addParam("userid", LoginHelper.getInstance().getUserId());
            addStringParam("sessionid", LoginHelper.getInstance().account.getSessionId());
        }
        addStringParam("peerid", DownloadEngine.getInstance().getPeerId());
        addStringParam("referfrom", "demoapp");
    }

    static int getErrorCode(VolleyError volleyError) {
        // -99999 is returned when there is no error object or no HTTP response to read a status
        // from; otherwise the HTTP status, such as 404, is passed through.
        if (volleyError == null || volleyError.networkResponse == null) {
            return -99999;
        }
        return volleyError.networkResponse.statusCode;
    }

    // Prefers the error's own message, otherwise the message for its status code
    static String getErrorMessage(VolleyError volleyError) {
        if (volleyError != null && !TextUtils.isEmpty(volleyError.getMessage())) {
            return volleyError.getMessage();
        }
        return AnchorErrors.getErrorMessage(getErrorCode(volleyError));
    }

    public final String getTag() {
        return "anchor";
    }

    /**
     * On success the listener receives only the request tag; the body's data object is not passed
     * on.
     */
    protected final void sendWithResult(NetworkListener networkListener) {
        sendRequest(null, new AnchorResultListener(this, networkListener), new AnchorResultErrorListener(this, networkListener));
    }

    protected final void sendWithJson(JsonResponseListener jsonResponseListener) {
        sendRequest(null, new AnchorJsonListener(this, jsonResponseListener), new AnchorJsonErrorListener(this, jsonResponseListener));
    }
}
