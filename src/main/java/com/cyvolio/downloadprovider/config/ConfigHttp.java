package com.cyvolio.downloadprovider.config;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.common.net.thunderserver.request.ServerRequest;

import org.json.JSONObject;

/** Fetches one configuration document (a JSON object) from the config server (the app's second queue). */
public final class ConfigHttp {
    private ConfigHttp() {
    }

    /** The listener hears the answer's JSON, or null when the request failed, on the main thread. */
    public static void getJson(String url, final Response.Listener<JSONObject> listener) {
        NetRequestManager.getSecondaryQueue().add(new ServerRequest(url, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onResponse(null);
            }
        }));
    }
}
