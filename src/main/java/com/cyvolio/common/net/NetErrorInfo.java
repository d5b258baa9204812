package com.cyvolio.common.net;

/** A network failure as a code and a message (see NetErrorParser). */
public class NetErrorInfo {
    /** No response: the connection failed or timed out. */
    public static final int CODE_NO_CONNECTION = -1;
    public static final int CODE_TIMEOUT = -2;
    /** The response could not be parsed. */
    public static final int CODE_PARSE = -3;
    public static final int CODE_UNKNOWN = -100;

    public int errorCode;
    public String errorMessage;

    public NetErrorInfo(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "errorCode=" + errorCode + ", errorMessage=" + errorMessage;
    }
}
