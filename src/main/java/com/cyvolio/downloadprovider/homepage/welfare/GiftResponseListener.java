package com.cyvolio.downloadprovider.homepage.welfare;

import com.android.volley.Response;

import org.json.JSONObject;

final class GiftResponseListener implements Response.Listener {

    final GiftRequestTask request;

    GiftResponseListener(GiftRequestTask giftRequestTask){
        request = giftRequestTask;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        String result = jsonObject.optString("result");
        int code = jsonObject.optInt("error_code", -1);
        // Every parsed answer goes to onSuccess. "ok" maps to 0, otherwise error_code is passed
        // on (-1 when the answer has none, so a failed claim never reads as claimed), so onFail
        // only sees transport errors.
        if("ok".equals(result)) {
            request.callback.onSuccess(0);
        } else {
            request.callback.onSuccess(code);
        }
    }
}
