package com.zenriro.common.okhttpclient;

import com.zenriro.common.okhttpclient.exception.NetworkException;

/** A parsed answer (result) of a request; Listener receives it or the error on the main thread. */
public class Response<T> {
    public final T result;

    public Response(T result) {
        this.result = result;
    }

    public abstract static class Listener<T> {
        public abstract void onSuccess(T result);

        public abstract void onFail(NetworkException error);
    }
}
