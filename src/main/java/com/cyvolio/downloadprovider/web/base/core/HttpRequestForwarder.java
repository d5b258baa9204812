package com.cyvolio.downloadprovider.web.base.core;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.common.net.thunderserver.request.ThunderServerRequest;

import java.nio.charset.StandardCharsets;

/**
 * Makes an HTTP request for a web page (which cannot reach the app's hosts itself) and hands the
 * answer back on the main thread: status 0 with the body on success, else 1 with the code.
 */
public final class HttpRequestForwarder {
    public interface ResponseCallback {
        void onHttpResponse(int status, int httpCode, String body);
    }

    private HttpRequestForwarder() {
    }

    public static void forward(String method, String url, final String body, final ResponseCallback callback) {
        int verb = "POST".equalsIgnoreCase(method) ? Request.Method.POST : Request.Method.GET;
        NetRequestManager.getInstance().addRequest(new ThunderServerRequest<String>(verb, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.onHttpResponse(0, 200, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onHttpResponse(1, error.networkResponse == null ? -1 : error.networkResponse.statusCode, "");
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json";
            }

            @Override
            public byte[] getBody() {
                return (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return Response.success(bodyText(response), null);
            }
        });
    }
}
