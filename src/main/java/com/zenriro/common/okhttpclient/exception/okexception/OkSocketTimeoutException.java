package com.zenriro.common.okhttpclient.exception.okexception;

import com.zenriro.common.okhttpclient.exception.NetworkException;

/** No answer: 网络连接超时. */
public class OkSocketTimeoutException extends NetworkException {
    public OkSocketTimeoutException(Throwable cause) {
        super(cause);
    }

    @Override
    public String getErrorMessage() {
        return "网络连接超时";
    }
}
