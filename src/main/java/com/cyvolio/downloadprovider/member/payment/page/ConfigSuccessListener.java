/*
 * Parses the pay-config response by cutting out the text from the first "{" to the last "}" and
 * passing the resulting JSONObject to the caller's success callback.
 */
package com.cyvolio.downloadprovider.member.payment.page;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;
import org.json.JSONObject;

final class ConfigSuccessListener implements Response.Listener {
    final PayConfigRequest owner;
    final JsonResponseListener callback;

    ConfigSuccessListener(PayConfigRequest payConfigRequest, JsonResponseListener jsonResponseListener) {
        this.owner = payConfigRequest;
        this.callback = jsonResponseListener;
    }

    @Override
    public final void onResponse(Object response) {
        String str = (String) response;
        // If the body is null, lacks braces or holds invalid JSON, the exception is only printed
        // and onSuccess still runs with null, so callers must null-check the object.
        JSONObject jSONObject = null;
        try {
            // The config is a script; cut out the JSON object it wraps.
            jSONObject = new JSONObject(str.substring(str.indexOf("{"), str.lastIndexOf("}") + 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.callback != null) {
            this.callback.onSuccess(jSONObject);
        }
    }
}
