package com.cyvolio.downloadprovider.publiser.per.dynamic.request;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;

import org.json.JSONObject;

/**
 * Parses the response envelope for JSON-data requests. A result of 0 passes the "data" object to
 * onSuccess, and any other result passes that code and msg to onError.
 */
final class JsonDataListener implements Response.Listener {
    final BaseDynamicRequest request;
    final JsonResponseListener callback;

    JsonDataListener(BaseDynamicRequest request, JsonResponseListener callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object o) {
        JSONObject jsonObject = (JSONObject) o;
        // With no callback there is nothing to report, so even malformed bodies are dropped.
        if (callback == null) return;
        if (jsonObject != null) {
            try {
                int result = jsonObject.getInt("result");
                String msg = jsonObject.optString("msg");
                if (result == 0) {
                    // getJSONObject throws when "data" is missing. An exception thrown from
                    // callback.onSuccess is also caught here, so onError(-20000) can follow a
                    // success call.
                    JSONObject data = jsonObject.getJSONObject("data");
                    callback.onSuccess(data);
                    return;
                }
                callback.onError(result, msg);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached for a null body or any parse exception, such as a missing or non-integer
        // "result".
        callback.onError(-20000, DynamicErrorMessages.getErrorMessage(-20000));
    }
}
