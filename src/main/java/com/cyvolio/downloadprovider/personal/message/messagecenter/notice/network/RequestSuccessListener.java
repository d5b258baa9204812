/*
 * Unwraps the JSON reply for requests sent through NoticeRequest.send: result 0 hands the data
 * object to onSuccess, any other result goes to onFailure with that code and the msg text.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter.notice.network;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;

import org.json.JSONObject;

final class RequestSuccessListener implements Response.Listener<JSONObject> {

    final NoticeRequest request;
    final JsonResponseListener callback;

    RequestSuccessListener(NoticeRequest request, JsonResponseListener callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JSONObject response) {
        if (callback != null) {
            if (response != null) {
                try {
                    int responseCode = response.getInt("result");
                    String resMsg = response.optString("msg");
                    boolean resultIsSuccess = (responseCode == 0);
                    if (resultIsSuccess) {
                        // getJSONObject throws when data is missing or not an object, so a result
                        // of 0 without a data object ends as failure -20000.
                        JSONObject data = response.getJSONObject("data");
                        callback.onSuccess(data);
                    } else {
                        callback.onFailure(responseCode, resMsg);
                    }
                    // Returning here stops a handled reply from also triggering the fallback
                    // failure below.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // missing or unparsable response
            callback.onFailure(-20000, ErrorMessage.getErrorMessage3(-20000));
        }
    }
}
