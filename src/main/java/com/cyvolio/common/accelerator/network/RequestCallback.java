package com.cyvolio.common.accelerator.network;

/** The outcome of a query request: the sender, the HTTP status (or a negative error), the URL and the parsed data. */
public interface RequestCallback {
    void onResult(Object sender, int status, String url, Object data);
}
