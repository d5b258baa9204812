package com.cyvolio.downloadprovider.member.payment.network;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * One member-service request over the shared Volley queue of PaymentBaseItem. The answer reaches
 * the listener as a JSONObject (or as the body text for string requests).
 */
public class BaseHttpRequest extends HttpRequestBuilder {
    /** Identifies the request to its NetworkListener. */
    public Object tag = this;
    public Object listener;
    protected boolean stringResponse;
    private static final PaymentBaseItem CLIENT = new PaymentBaseItem();

    public BaseHttpRequest(IMethod method, String url) {
        super(method, url);
    }

    public void send(Response.Listener listener, Response.ErrorListener errorListener) {
        sendRequest(null, listener, errorListener);
    }

    public void send(JSONObject body, Response.Listener listener, Response.ErrorListener errorListener) {
        sendRequest(body, listener, errorListener);
    }

    public void execute(Response.Listener listener, Response.ErrorListener errorListener) {
        sendRequest(null, listener, errorListener);
    }

    public void execute(JSONObject body, Response.Listener listener, Response.ErrorListener errorListener) {
        sendRequest(body, listener, errorListener);
    }

    public void executeJson(JSONObject body, Response.Listener listener, Response.ErrorListener errorListener) {
        sendRequest(body, listener, errorListener);
    }

    public void sendRequest(Response.Listener listener, Response.ErrorListener errorListener) {
        sendRequest(null, listener, errorListener);
    }

    /** Sends the request; a JSON body (if any) is sent as is, else a POST carries the parameters as a form. */
    public void sendRequest(JSONObject body, Response.Listener listener, Response.ErrorListener errorListener) {
        VolleyRequest request = new VolleyRequest(this, body, listener, errorListener);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        request.setShouldCache(false);
        CLIENT.addRequest(request);
    }

    static final class VolleyRequest extends Request<Object> {
        private final BaseHttpRequest owner;
        private final JSONObject body;
        private final Response.Listener listener;

        VolleyRequest(BaseHttpRequest owner, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener) {
            super(owner.method.volleyMethod, owner.buildUrl(), errorListener);
            this.owner = owner;
            this.body = body;
            this.listener = listener;
            setTag(owner.tag);
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            return owner.headers;
        }

        @Override
        protected Map<String, String> getParams() {
            return owner.params;
        }

        @Override
        public String getBodyContentType() {
            return body != null ? "application/json; charset=utf-8" : super.getBodyContentType();
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            if (body != null) {
                try {
                    return body.toString().getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    return null;
                }
            }
            return super.getBody();
        }

        @Override
        protected Response<Object> parseNetworkResponse(NetworkResponse response) {
            try {
                String text = new String(response.data, "UTF-8");
                Object parsed = owner.stringResponse ? text : new JSONObject(text);
                return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void deliverResponse(Object response) {
            if (listener != null) {
                listener.onResponse(response);
            }
        }
    }
}
