/*
 * Builds a JSON POST request when run and adds it to the requester's queue through enqueue.
 * requestJson hands instances to ThreadPools.execute, so the request is built and queued on that
 * pool rather than on the caller's thread.
 */
package com.cyvolio.downloadprovider.personal.message.data;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;

import org.json.JSONObject;

final class JsonRequestTask implements Runnable {
    final Response.ErrorListener errorListener;
    final JSONObject json;
    final Response.Listener listener;
    final MessageDataRequester requester;
    final String url;

    JsonRequestTask(MessageDataRequester requester, String url, JSONObject json, Response.Listener listener, Response.ErrorListener errorListener) {
        this.requester = requester;
        this.url = url;
        this.json = json;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public final void run() {
        // The first argument is Volley's method code, and 1 is Request.Method.POST.
        Request request = new JsonPostRequest(1, this.url, this.json, this.listener, this.errorListener);
        request.setShouldCache(false);
        // A 5000 ms timeout with one retry and a multiplier of 1.0. Volley grows the timeout by
        // timeout times multiplier on each retry, so the first try waits up to 5000 ms and the
        // retry up to 10000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        this.requester.enqueue(request);
    }
}
