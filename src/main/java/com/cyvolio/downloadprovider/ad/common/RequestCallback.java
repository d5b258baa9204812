package com.cyvolio.downloadprovider.ad.common;

/**
 * The answer of an ad-server request: the parsed response, or an error code and message.
 */
public interface RequestCallback<T> {
    void onSuccess(T response);

    void onFailure(int errorCode, String errorMessage);
}
