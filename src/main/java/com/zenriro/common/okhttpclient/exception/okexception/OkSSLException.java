package com.zenriro.common.okhttpclient.exception.okexception;

import com.zenriro.common.okhttpclient.exception.NetworkException;

/** No answer: 安全连接失败. */
public class OkSSLException extends NetworkException {
    public OkSSLException(Throwable cause) {
        super(cause);
    }

    @Override
    public String getErrorMessage() {
        return "安全连接失败";
    }
}
