package com.cyvolio.downloadprovider.vod.manager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Posts form requests to the video publish API (with its protocol version) and hands the JSON
 * answer back on the main thread.
 */
public class VodRequestClient {
    public interface Callback {
        void onResponse(JSONObject response);

        void onError(String errorMessage);
    }

    public void request(String url, String version, Map<String, String> params, final Callback callback) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("version", version);
        if (params != null) {
            form.putAll(params);
        }
        NetRequestManager.getInstance().addRequest(new JsonPostRequest(url, form, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(String.valueOf(error));
            }
        }));
    }
}
