package com.zenriro.common.okhttpclient.exception.okexception;

import com.zenriro.common.okhttpclient.exception.NetworkException;

/** The server answered with a status other than 200. */
public class OkHttpException extends NetworkException {
    private final int statusCode;

    public OkHttpException(Throwable cause, int statusCode) {
        super(cause);
        this.statusCode = statusCode;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }
}
