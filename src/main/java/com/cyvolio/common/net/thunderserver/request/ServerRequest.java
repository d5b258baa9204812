package com.cyvolio.common.net.thunderserver.request;

import com.android.volley.Response;

import org.json.JSONObject;

/** A JSON request to the app's servers, answered with the body as a JSONObject. */
public class ServerRequest extends ThunderServerRequest<JSONObject> {
    public ServerRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    /** The same GET request; the last argument is a marker some callers pass and that changes nothing. */
    public ServerRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, byte marker) {
        super(url, listener, errorListener);
    }

    public ServerRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }
}
