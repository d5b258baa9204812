package com.zenriro.common.okhttpclient;

import com.zenriro.common.okhttpclient.exception.NetworkException;
import com.zenriro.common.okhttpclient.request.Request;

/** Hands results and errors of requests to their listeners. */
public interface ResponseDelivery {
    void postResponse(Request<?> request, Response<?> response);

    void postError(Request<?> request, NetworkException error);
}
