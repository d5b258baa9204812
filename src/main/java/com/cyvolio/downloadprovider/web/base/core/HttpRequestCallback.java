/*
 * Relays a forwarded HTTP request's result back to the page through DefaultJsInterface, tagged
 * with the thread id given at construction.
 */
package com.cyvolio.downloadprovider.web.base.core;

final class HttpRequestCallback implements HttpRequestForwarder.ResponseCallback {
    final String threadId;
    final DefaultJsInterface jsInterface;

    HttpRequestCallback(DefaultJsInterface defaultJsInterface, String str) {
        this.jsInterface = defaultJsInterface;
        this.threadId = str;
    }

    @Override
    public final void onHttpResponse(int i, int i2, String str) {
        // A first argument of 0 means success: the body goes back with status fixed at 200;
        // otherwise the second argument becomes the status and the body is empty.
        if (i == 0) {
            this.jsInterface.httpRequestCallback(this.threadId, true, 200, str);
        } else {
            this.jsInterface.httpRequestCallback(this.threadId, false, i2, "");
        }
    }
}
