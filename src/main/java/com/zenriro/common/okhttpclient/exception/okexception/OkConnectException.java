package com.zenriro.common.okhttpclient.exception.okexception;

import com.zenriro.common.okhttpclient.exception.NetworkException;

/** No answer: 连接服务器失败. */
public class OkConnectException extends NetworkException {
    public OkConnectException(Throwable cause) {
        super(cause);
    }

    @Override
    public String getErrorMessage() {
        return "连接服务器失败";
    }
}
