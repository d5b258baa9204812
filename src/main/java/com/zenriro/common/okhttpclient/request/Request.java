package com.zenriro.common.okhttpclient.request;

import com.zenriro.common.okhttpclient.NetworkResponse;
import com.zenriro.common.okhttpclient.Response;
import com.zenriro.common.okhttpclient.exception.NetworkException;

import java.util.HashMap;
import java.util.Map;

/**
 * One request of the SDK's HTTP client: method (0 GET, 1 POST), URL, parameters (query for GET, form for POST),
 * headers, and the listener of its parsed result. initParams() fills the parameters before the first read.
 */
public abstract class Request<T> {
    public static final int GET = 0;
    public static final int POST = 1;

    private int method;
    private String url;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();
    private Response.Listener<T> listener;
    private boolean paramsInitialized;

    public Request(int method, String url, Response.Listener<T> listener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
    }

    public Request(int method, String url) {
        this(method, url, (Response.Listener<T>) null);
    }

    public Request(int method) {
        this(method, null, (Response.Listener<T>) null);
    }

    public Request(String url) {
        this(GET, url, (Response.Listener<T>) null);
    }

    public Request(int method, String url, Map<String, String> headers) {
        this(method, url, (Response.Listener<T>) null);
        setHeader(headers);
    }

    /** The map gives the request's parameters. */
    public Request(int method, String url, Map<String, String> params, Response.Listener<T> listener) {
        this(method, url, listener);
        if (params != null) {
            this.params.putAll(params);
        }
    }

    public abstract T parseNetworkResponse(NetworkResponse response);

    /** Adds the request's own parameters (called once, before they are first read). */
    public abstract void initParams();

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        if (!paramsInitialized) {
            paramsInitialized = true;
            initParams();
        }
        return params;
    }

    public void setParams(Map<String, String> values) {
        if (values != null) {
            params.putAll(values);
        }
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeader(Map<String, String> values) {
        if (values != null) {
            headers.putAll(values);
        }
    }

    public void setListener(Response.Listener<T> listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void deliverResponse(Object result) {
        if (listener != null) {
            listener.onSuccess((T) result);
        }
    }

    public void deliverError(NetworkException error) {
        if (listener != null) {
            listener.onFail(error);
        }
    }
}
