package com.cyvolio.downloadprovider.homepage.follow.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Volley request whose answer is a JSON object. With a body it is sent as a JSON POST, with a form as a
 * form POST; with only a URL it is a GET whose parameters are in the query. The signed-in user's cookie is
 * sent along; extra headers can be added before it is queued.
 */
public class JsonPostRequest extends Request<JSONObject> {
    private static final String CHARSET = "utf-8";

    private final Response.Listener<JSONObject> listener;
    private final String body;
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, String> form = new LinkedHashMap<>();

    public JsonPostRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, null, listener, errorListener);
    }

    public JsonPostRequest(int method, String url, JSONObject json, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.body = json == null ? null : json.toString();
    }

    /** A form POST (a null value is sent empty), without caching or retry. */
    public JsonPostRequest(String url, Map<String, String> form, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        this(Method.POST, url, null, listener, errorListener);
        for (Map.Entry<String, String> entry : form.entrySet()) {
            this.form.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        setShouldCache(false).setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> all = new HashMap<>(super.getHeaders());
        // The signed-in user travels in the cookie the app's servers read the user from.
        if (LoginHelper.isLoggedIn()) {
            all.put("Cookie", "userid=" + LoginHelper.getUserId() + ";sessionid="
                    + LoginHelper.getInstance().userInfo.getSessionId());
        }
        all.putAll(headers);
        return all;
    }

    @Override
    protected Map<String, String> getParams() {
        return form;
    }

    @Override
    public String getBodyContentType() {
        return body == null ? super.getBodyContentType() : "application/json; charset=" + CHARSET;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (body == null) {
            return super.getBody();
        }
        try {
            return body.getBytes(CHARSET);
        } catch (UnsupportedEncodingException e) {
            return body.getBytes();
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, CHARSET));
            return Response.success(new JSONObject(text), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
