package com.cyvolio.downloadprovider.ad.common.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cyvolio.common.net.VolleyQueues;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests the tracking URLs of an ad (show and click monitors). A click URL of an API ad answers
 * with the click id and the real download link; that answer is handed to the listener as a map
 * ("__CLICK_ID__", "dstLink", or "error_code"/"error_msg").
 */
public final class AdUrlTracker {
    static final String UA = "Mozilla/5.0 (Linux; Android) AppleWebKit/537.36 (KHTML, like Gecko) Mobile Safari/537.36";

    public void track(String url, boolean withUserAgent) {
        track(url, withUserAgent, null);
    }

    public void track(String url, boolean withUserAgent, Response.Listener<Map<String, String>> listener) {
        if (url == null || url.isEmpty()) {
            return;
        }
        TrackRequest request = new TrackRequest(url, withUserAgent, listener);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        request.setShouldCache(false);
        VolleyQueues.secondary().add(request);
    }

    static Map<String, String> parseClickAnswer(String body) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(body);
            int ret = json.optInt("ret", json.optInt("result", -1));
            JSONObject data = json.optJSONObject("data");
            if (ret == 0 && data != null) {
                if (data.has("clickid")) {
                    map.put("__CLICK_ID__", data.optString("clickid"));
                }
                if (data.has("dstlink")) {
                    map.put("dstLink", data.optString("dstlink"));
                }
            } else {
                map.put("error_code", String.valueOf(ret));
                map.put("error_msg", json.optString("msg"));
            }
        } catch (Exception e) {
            map.put("error_code", "-1");
            map.put("error_msg", String.valueOf(e.getMessage()));
        }
        return map;
    }

    static final class TrackRequest extends Request<Map<String, String>> {
        private final boolean withUserAgent;
        private final Response.Listener<Map<String, String>> listener;

        TrackRequest(String url, boolean withUserAgent, final Response.Listener<Map<String, String>> listener) {
            super(Method.GET, url, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (listener != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("error_code", String.valueOf(error.networkResponse == null ? -1 : error.networkResponse.statusCode));
                        map.put("error_msg", String.valueOf(error.getMessage()));
                        listener.onResponse(map);
                    }
                }
            });
            this.withUserAgent = withUserAgent;
            this.listener = listener;
        }

        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<>();
            if (withUserAgent) {
                headers.put("User-Agent", UA);
            }
            return headers;
        }

        @Override
        protected Response<Map<String, String>> parseNetworkResponse(NetworkResponse response) {
            String body;
            try {
                body = new String(response.data, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                body = new String(response.data);
            }
            return Response.success(parseClickAnswer(body), HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(Map<String, String> response) {
            if (listener != null) {
                listener.onResponse(response);
            }
        }
    }
}
