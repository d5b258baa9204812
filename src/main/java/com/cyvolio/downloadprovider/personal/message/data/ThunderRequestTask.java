/*
 * Builds a ThunderServerRequest when run, with no caching and a 5000 ms timeout plus one retry.
 * Unlike the other two task classes, it adds the request straight to the requester's requestQueue,
 * not through enqueue.
 */
package com.cyvolio.downloadprovider.personal.message.data;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.cyvolio.common.net.thunderserver.request.ThunderServerRequest;

final class ThunderRequestTask implements Runnable {
    final MessageDataRequester requester;
    final Response.ErrorListener errorListener;
    final Response.Listener listener;
    final String url;

    ThunderRequestTask(MessageDataRequester requester, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        this.requester = requester;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public final void run() {
        Request request = new ThunderServerRequest(this.url, this.listener, this.errorListener);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        // This bypasses enqueue, so the request goes to requestQueue and not to the thunder queue
        // that the other tasks use.
        this.requester.requestQueue.add(request);
    }
}
