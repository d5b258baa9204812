package com.zenriro.common.okhttpclient.exception.okexception;

import com.zenriro.common.okhttpclient.exception.NetworkException;

/** No answer: 网络连接异常. */
public class OkSocketException extends NetworkException {
    public OkSocketException(Throwable cause) {
        super(cause);
    }

    @Override
    public String getErrorMessage() {
        return "网络连接异常";
    }
}
