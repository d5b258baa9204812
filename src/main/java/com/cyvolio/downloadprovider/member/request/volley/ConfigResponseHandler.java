/*
 * Receives the config request's reply: saves and applies the response string, then tells the
 * requester, reporting failure on a network error or a JSONException.
 */
package com.cyvolio.downloadprovider.member.request.volley;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;

public final class ConfigResponseHandler implements Response.ErrorListener, Response.Listener {
    ConfigRequester requester;

    public ConfigResponseHandler(ConfigRequester requester) {
        this.requester = requester;
    }

    private void notifyFailure() {
        if (this.requester != null) {
            this.requester.notifyFailure();
        }
    }

    @Override
    public final void onResponse(Object response) {
        // Success is reported only after save and apply both finish; a JSONException from either
        // one skips it and reports failure.
        try {
            ConfigStore.saveConfig("", (String) response);
            ConfigStore.applyConfig();
            if (this.requester != null) {
                this.requester.notifySuccess();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notifyFailure();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();
        notifyFailure();
    }
}
