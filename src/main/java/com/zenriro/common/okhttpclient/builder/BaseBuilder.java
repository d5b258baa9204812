package com.zenriro.common.okhttpclient.builder;

import com.zenriro.common.okhttpclient.Response;
import com.zenriro.common.okhttpclient.request.Request;

import java.util.Map;

/** Fills a request step by step; build() hands it over for NetworkActor.sendRequest. */
public abstract class BaseBuilder {
    protected Request request;

    public BaseBuilder url(String url) {
        request.setUrl(url);
        return this;
    }

    public BaseBuilder params(Map<String, String> params) {
        request.setParams(params);
        return this;
    }

    @SuppressWarnings("unchecked")
    public BaseBuilder listener(Response.Listener listener) {
        request.setListener(listener);
        return this;
    }

    public Request build() {
        return request;
    }
}
