package com.zenriro.common.okhttpclient.exception.okexception;

import com.zenriro.common.okhttpclient.exception.NetworkException;

/** No answer: 无法解析服务器地址. */
public class OkUnknownHostException extends NetworkException {
    public OkUnknownHostException(Throwable cause) {
        super(cause);
    }

    @Override
    public String getErrorMessage() {
        return "无法解析服务器地址";
    }
}
