package com.zenriro.common.okhttpclient;

import com.zenriro.common.okhttpclient.exception.NetworkException;

/** The outcome of one sent request, on the client's thread. */
public interface NetCallback {
    void onError(NetworkException e);

    void onResponse(NetworkResponse response);
}
