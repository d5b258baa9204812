package com.zenriro.common.okhttpclient.exception.okexception;

import com.zenriro.common.okhttpclient.exception.NetworkException;

/** No answer: 无法访问服务器. */
public class OkNoRouteToHostException extends NetworkException {
    public OkNoRouteToHostException(Throwable cause) {
        super(cause);
    }

    @Override
    public String getErrorMessage() {
        return "无法访问服务器";
    }
}
