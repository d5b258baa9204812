/*
 * Parses the newcomer status answer: a result of "ok" gives onSuccess, and any other result gives
 * onFail.
 */
package com.cyvolio.downloadprovider.homepage.welfare;

import com.android.volley.Response;

import org.json.JSONObject;

final class NewcomerStatusListener implements Response.Listener {
    final NewcomerStatusTask request;

    NewcomerStatusListener(NewcomerStatusTask newcomerStatusTask){
        request = newcomerStatusTask;
    }
    @Override
    public final void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        String result = jsonObject.optString("result");
        if("ok".equals(result)) {
            // optInt returns 0 when is_newcomer is missing or not a number, so such an answer
            // reads as false; only exactly 1 gives true.
            int newcomer = jsonObject.optInt("is_newcomer");
            request.callback.onSuccess(newcomer == 1);
        } else {
            request.callback.onFail("result is not ok");
        }
    }
}
