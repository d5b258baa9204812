package com.cyvolio.downloadprovider.member.payment.network;

/**
 * The outcome of a request identified by its tag: success, or an error code and message.
 */
public interface NetworkListener {
    void onSuccess(Object tag);

    void onFailure(Object tag, int errorCode, String message);
}
