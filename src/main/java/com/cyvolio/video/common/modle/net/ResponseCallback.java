package com.cyvolio.video.common.modle.net;

/**
 * Result of an asynchronous request, delivered on the main thread.
 */
public interface ResponseCallback<T> {
    void onSuccess(T data);

    void onFailure(int code);
}
