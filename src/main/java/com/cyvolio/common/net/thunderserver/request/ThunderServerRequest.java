package com.cyvolio.common.net.thunderserver.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cyvolio.common.androidutil.DeviceIdentity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A request to the app's own servers: carries the device's peer id and user agent, sends an optional JSON body,
 * and by default answers the body parsed as a JSONObject (subclasses may parse otherwise).
 */
public class ThunderServerRequest<T> extends Request<T> {
    private static final int TIMEOUT_MS = 10000;
    private final Response.Listener<T> listener;
    private final JSONObject body;
    private final Map<String, String> headers = new HashMap<>();

    public ThunderServerRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, null, listener, errorListener);
    }

    public ThunderServerRequest(int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(method, url, null, listener, errorListener);
    }

    public ThunderServerRequest(int method, String url, JSONObject body, Response.Listener<T> listener,
                                Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.body = body;
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 1, 1.0f));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> map = new HashMap<>();
        map.put("User-Agent", DeviceIdentity.getUserAgent());
        map.put("Peer-Id", DeviceIdentity.getPeerId());
        map.putAll(headers);
        return map;
    }

    @Override
    public String getBodyContentType() {
        return body != null ? "application/json; charset=utf-8" : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (body == null) {
            return super.getBody();
        }
        try {
            return body.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return body.toString().getBytes();
        }
    }

    /** The body text, decoded with the response's charset (UTF-8 when none is named). */
    protected static String bodyText(NetworkResponse response) {
        try {
            return new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return new String(response.data);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Some config answers are a bare JSON array (e.g. the user-center grids).
            String text = bodyText(response);
            Object parsed = text.trim().startsWith("[") ? new org.json.JSONArray(text) : new JSONObject(text);
            return Response.success((T) parsed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
