package com.cyvolio.common.accelerator.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.common.net.thunderserver.request.ThunderServerRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;

/**
 * The accelerator's HTTP GETs: sent through the app's request queue, the answer parsed by Gson into the result
 * class, the callback run on the main thread.
 */
public final class AcceleratorHttp {
    /** Error codes of a request that got no usable answer. */
    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_PARSE = -2;
    private static final Gson GSON = new Gson();

    private AcceleratorHttp() {
    }

    public interface Result<T> {
        void onDone(int status, String body, T parsed);
    }

    public static <T> void get(String url, final Class<T> type, final Result<T> result) {
        NetRequestManager.getInstance().addRequest(new ThunderServerRequest<String>(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String body) {
                T parsed;
                try {
                    parsed = GSON.fromJson(body, type);
                } catch (JsonSyntaxException e) {
                    result.onDone(ERROR_PARSE, body, null);
                    return;
                }
                result.onDone(200, body, parsed);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                result.onDone(response == null ? ERROR_NETWORK : response.statusCode,
                        response == null ? null : new String(response.data, StandardCharsets.UTF_8), null);
            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return Response.success(bodyText(response), null);
            }
        });
    }
}
