/*
 * Reads the server's JSON reply to a mark-read call and reports to a NetworkListener: success when
 * result is 0, otherwise failure with that result code and the msg text, all tagged with the
 * request's tag.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter.notice.network;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.member.payment.network.NetworkListener;

import org.json.JSONObject;

public final class MarkReadSuccessListener implements Response.Listener<JSONObject> {

    final NoticeRequest request;
    final NetworkListener callback;

    public MarkReadSuccessListener(NoticeRequest request, NetworkListener callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JSONObject response) {
        if (callback != null) {
            if (response != null) {
                try {
                    // getInt throws when result is missing or not a number; the catch then lets
                    // control fall through to the -20000 failure below.
                    int responseCode = response.getInt("result");
                    String resMsg = response.optString("msg");
                    boolean resultIsSuccess = (responseCode == 0);
                    if (resultIsSuccess) {
                        callback.onSuccess(request.tag);
                    } else {
                        callback.onFailure(request.tag, responseCode, resMsg);
                    }
                    // Without this return a handled reply would also be reported as the -20000
                    // failure.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // missing or unparsable response
            callback.onFailure(request.tag, -20000, ErrorMessage.getErrorMessage3(-20000));
        }
    }
}
