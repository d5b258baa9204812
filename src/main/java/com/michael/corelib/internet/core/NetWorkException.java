package com.michael.corelib.internet.core;

/**
 * A request that failed: an error code of the library (negative: no request made or no answer) or the
 * answer it got (networkResponse), and the cause.
 */
public class NetWorkException extends Exception {
    private final int errorCode;
    private final String exceptionDescription;
    private final NetworkResponse networkResponse;

    public NetWorkException(int errorCode, String message, String exceptionDescription, NetworkResponse response) {
        super(message);
        this.errorCode = errorCode;
        this.exceptionDescription = exceptionDescription;
        this.networkResponse = response;
    }

    public NetWorkException(String message, NetworkResponse response, Exception cause) {
        super(message, cause);
        this.errorCode = response != null ? response.statusCode : -1;
        this.exceptionDescription = cause != null ? cause.toString() : null;
        this.networkResponse = response;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
