package com.cyvolio.downloadprovider.ad.common;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cyvolio.downloadprovider.ad.common.adget.loader.AdFetcher;

import org.json.JSONObject;

/**
 * A GET to the own ad server whose answer is a JSON object; the URL given may be just the query
 * ("?..."), which is then sent to the ad server's address.
 */
public class AdJsonRequest extends Request<JSONObject> {
    private final Response.Listener<JSONObject> listener;

    public AdJsonRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url != null && url.startsWith("?") ? AdFetcher.URL + url : url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(new JSONObject(new String(response.data, "UTF-8")), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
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
