package com.cyvolio.downloadprovider.download.privatespace;

import com.android.volley.Response;
import com.cyvolio.common.accelerator.AcceleratorLogger;

import org.json.JSONObject;

/**
 * Result 0 means success. Any other result is passed on with the server's message, and malformed
 * JSON is reported as a network error with code -1.
 */
final class UpdateResponseListener implements Response.Listener<String> {
    final PrivateSpaceAuth.AuthCallback callback;

    UpdateResponseListener(PrivateSpaceAuth.AuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(String response) {
        AcceleratorLogger.Companion.isDebug();
        try {
            String content = new String(response.getBytes(), "UTF-8");
            JSONObject jsonObject = new JSONObject(content);
            int result = jsonObject.getInt("result");
            String message = jsonObject.getString("message");
            if (result == 0) {
                callback.onSuccess();
            } else {
                callback.onFailure(result, message);
            }
        } catch (Exception e) {
            callback.onFailure(-1, "当前网络异常，请检查网络");
        }
    }
}
