package com.cyvolio.downloadprovider.download.privatespace.sms.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;
import com.cyvolio.downloadprovider.member.payment.network.NetworkListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to the account server's SMS service: a JSON POST of its parameters; an answer with
 * code 0 is a success, any other code an error with the server's message. The signed-in user
 * travels in the cookie.
 */
public abstract class SmsRequest {
    static final String HOST = "https://sms.example";

    private final Object tag;
    private final String path;
    private final Map<String, String> params = new LinkedHashMap<>();

    protected SmsRequest(Object tag, String path) {
        this.tag = tag;
        this.path = path;
    }

    public final SmsRequest addParam(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    /** Sends the request; the listener hears the answer's JSON, or the error code and message. */
    public final void execute(final JsonResponseListener listener) {
        JSONObject body = new JSONObject();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.put(e.getKey(), e.getValue());
            }
        } catch (JSONException e) {
            if (listener != null) {
                listener.onError(-3000, e.getMessage());
            }
            return;
        }
        Request<JSONObject> request = new JsonPostRequest(Request.Method.POST, HOST + path, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (listener == null) {
                            return;
                        }
                        int code = response == null ? -1 : response.optInt("code", -1);
                        if (code == 0) {
                            listener.onSuccess(response);
                        } else {
                            listener.onError(code, response == null ? "" : response.optString("message"));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (listener != null) {
                            listener.onError(error.networkResponse == null ? -1 : error.networkResponse.statusCode, "网络异常");
                        }
                    }
                });
        request.setTag(tag);
        request.setShouldCache(false);
        NetRequestManager.getInstance().add(request);
    }

    /** Sends the request; the listener hears only success or the failure, with this request's tag. */
    public final void send(final NetworkListener listener) {
        execute(new JsonResponseListener() {
            @Override
            public void onSuccess(JSONObject json) {
                if (listener != null) {
                    listener.onSuccess(tag);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onFailure(tag, code, message);
                }
            }
        });
    }
}
