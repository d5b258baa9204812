package com.zenriro.common.okhttpclient;

import com.zenriro.common.okhttpclient.exception.NetworkException;
import com.zenriro.common.okhttpclient.request.Request;

/** An HTTP client: sends the SDK's requests (asynchronously with a callback, or blocking). */
public interface Network {
    void init(NetManager.Config config);

    /** A new client with this one's settings plus the config's. */
    Network cloneNetwork(NetManager.Config config);

    /** Queues the request; returns its id for cancelRequest, or -1 when it could not be sent. */
    long sendRequest(Request<?> request, NetCallback callback);

    void cancelRequest(long requestId);

    NetworkResponse performRequest(Request<?> request) throws NetworkException;

    /** Closes the idle pooled connections. */
    void clearInvalidConnections();
}
