package com.zenriro.common.okhttpclient;

import android.os.Handler;

import com.zenriro.common.okhttpclient.exception.NetworkException;
import com.zenriro.common.okhttpclient.request.Request;

/** Delivers on the handler's thread (the main thread): the request's listener gets the result or the error. */
public class ExecutorDelivery implements ResponseDelivery {
    private final Handler handler;

    public ExecutorDelivery(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void postResponse(final Request<?> request, final Response<?> response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                request.deliverResponse(response.result);
            }
        });
    }

    @Override
    public void postError(final Request<?> request, final NetworkException error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                request.deliverError(error);
            }
        });
    }
}
