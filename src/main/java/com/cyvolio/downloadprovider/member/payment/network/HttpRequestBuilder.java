package com.cyvolio.downloadprovider.member.payment.network;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Method, URL, headers and parameters of one request; parameters go into the query of a GET and
 * into the form body of a POST without a JSON body.
 */
public class HttpRequestBuilder {
    protected final IMethod method;
    protected final String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    public HttpRequestBuilder(IMethod method, String url) {
        this.method = method == null ? IMethod.GET : method;
        this.url = url;
    }

    public HttpRequestBuilder addHeader(String name, String value) {
        headers.put(name, value == null ? "" : value);
        return this;
    }

    public HttpRequestBuilder addParam(String name, Object value) {
        params.put(name, value == null ? "" : String.valueOf(value));
        return this;
    }

    /** The value set for a parameter, null if none. */
    public String getParam(String name) {
        return params.get(name);
    }

    public HttpRequestBuilder addStringParam(String name, String value) {
        return addParam(name, value);
    }

    public HttpRequestBuilder addLongParam(String name, long value) {
        return addParam(name, value);
    }

    public HttpRequestBuilder addParams(Map<String, ?> values) {
        if (values != null) {
            for (Map.Entry<String, ?> e : values.entrySet()) {
                addParam(e.getKey(), e.getValue());
            }
        }
        return this;
    }

    /** The URL with the parameters in its query (GET and DELETE). */
    public String buildUrl() {
        if (params.isEmpty() || method == IMethod.POST || method == IMethod.PUT) {
            return url;
        }
        Uri.Builder b = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> e : params.entrySet()) {
            b.appendQueryParameter(e.getKey(), e.getValue());
        }
        return b.build().toString();
    }
}
