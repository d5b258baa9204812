package com.zenriro.common.okhttpclient.exception.okexception;

import com.zenriro.common.okhttpclient.exception.NetworkException;

/** No answer: 服务器端口不可达. */
public class OkPortUnreachableException extends NetworkException {
    public OkPortUnreachableException(Throwable cause) {
        super(cause);
    }

    @Override
    public String getErrorMessage() {
        return "服务器端口不可达";
    }
}
