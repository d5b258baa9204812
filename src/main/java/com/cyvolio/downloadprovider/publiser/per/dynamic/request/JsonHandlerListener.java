package com.cyvolio.downloadprovider.publiser.per.dynamic.request;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.member.payment.network.NetworkListener;

import org.json.JSONObject;

/**
 * Reads the result envelope for requests sent with send. The data is not passed on: success and
 * failure both report the request's tag, plus the server code and msg on failure.
 */
final class JsonHandlerListener implements Response.Listener {
    final BaseDynamicRequest request;
    final NetworkListener callback;

    JsonHandlerListener(BaseDynamicRequest request, NetworkListener listener) {
        this.request = request;
        this.callback = listener;
    }

    @Override
    public final void onResponse(Object o) {
        JSONObject jsonObject = (JSONObject) o;
        if (callback == null) {
            return;
        }
        if (jsonObject != null) {
            try {
                int result = jsonObject.getInt("result");
                String msg = jsonObject.optString("msg");
                if (result == 0) {
                    // Only result 0 counts as success; other values, such as 1, go to onFailure
                    // with the server's msg.
                    callback.onSuccess(request.tag);
                    return;
                } else {
                    callback.onFailure(request.tag, result, msg);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached for a null body or when "result" is missing or not an int, using code -20000.
        callback.onFailure(request.tag, -20000, DynamicErrorMessages.getErrorMessage(-20000));
    }
}
