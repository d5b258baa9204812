package com.zenriro.common.new_ptl.member.base.network;

import java.util.Map;

/** The answer of one account request (on the main thread): the HTTP answer, or the failure. */
public abstract class AsyncHttpProxyListener {
    public abstract void onSuccess(int statusCode, Map<String, String> headers, String responseString, byte[] responseBytes);

    public abstract void onFailure(Throwable e);
}
