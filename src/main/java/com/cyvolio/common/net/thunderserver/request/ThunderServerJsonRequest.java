package com.cyvolio.common.net.thunderserver.request;

import com.android.volley.Response;

import org.json.JSONObject;

/** A JSON request to the app's servers (same as ServerRequest). */
public class ThunderServerJsonRequest extends ServerRequest {
    public ThunderServerJsonRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    public ThunderServerJsonRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener,
                                    Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }
}
