package com.zenriro.common.okhttpclient.exception;

/** A request failed: no answer (the cause tells why) or an answer the SDK refuses. */
public class NetworkException extends Exception {
    public NetworkException() {
        super();
    }

    public NetworkException(Throwable cause) {
        super(cause);
    }

    public NetworkException(String message) {
        super(message);
    }

    public String getErrorMessage() {
        Throwable c = getCause();
        if (c != null && c.getMessage() != null) {
            return c.getMessage();
        }
        return getMessage() != null ? getMessage() : "网络异常，请稍后重试";
    }

    /** The HTTP status, or -1 when there was no answer. */
    public int getStatusCode() {
        return -1;
    }
}
