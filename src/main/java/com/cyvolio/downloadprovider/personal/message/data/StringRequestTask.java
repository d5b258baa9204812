/*
 * Builds a ServerRequest when run and adds it to the requester's thunder queue through enqueue.
 * requestString schedules it on ThreadPools, which keeps the request building off the caller's
 * thread.
 */
package com.cyvolio.downloadprovider.personal.message.data;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.cyvolio.common.net.thunderserver.request.ServerRequest;

final class StringRequestTask implements Runnable {
    final MessageDataRequester requester;
    final Response.ErrorListener errorListener;
    final Response.Listener listener;
    final String url;

    StringRequestTask(MessageDataRequester requester, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        this.requester = requester;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public final void run() {
        Request request = new ServerRequest(this.url, this.listener, this.errorListener);
        request.setShouldCache(false);
        // A longer budget than the JSON and thunder tasks: up to 10000 ms for the first try, and
        // with Volley's multiplier of 1.0 up to 20000 ms for its one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        this.requester.enqueue(request);
    }
}
