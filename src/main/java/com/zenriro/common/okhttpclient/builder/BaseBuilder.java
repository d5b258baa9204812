package com.zenriro.common.okhttpclient.builder;

import com.zenriro.common.okhttpclient.request.Request;

/** Fills a request step by step; build() hands it over for NetworkActor.sendRequest. */
public abstract class BaseBuilder {
    protected Request request;
}
