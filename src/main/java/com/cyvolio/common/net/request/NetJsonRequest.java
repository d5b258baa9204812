package com.cyvolio.common.net.request;

import com.android.volley.Response;
import com.cyvolio.common.net.thunderserver.request.ServerRequest;

import org.json.JSONObject;

/** A JSON request (same as ServerRequest). */
public class NetJsonRequest extends ServerRequest {
    public NetJsonRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener,
                          Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }
}
