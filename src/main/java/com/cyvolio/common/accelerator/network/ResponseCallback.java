package com.cyvolio.common.accelerator.network;

/** The outcome of an accelerator request: the request, an error code (0 ok), the body text and the parsed result. */
public interface ResponseCallback {
    void onResponse(Object request, int error, String json, Object result);
}
