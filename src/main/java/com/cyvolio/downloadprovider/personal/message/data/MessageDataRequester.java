/*
 * Base class for message data sources that send Volley requests. It holds two queues taken from
 * NetRequestManager when an instance is created. requestString and requestJson wrap the request in
 * a Runnable for ThreadPools. addRequest and the two task classes they use finally call enqueue,
 * which always adds to the thunder queue.
 */
package com.cyvolio.downloadprovider.personal.message.data;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.net.request.NetRequestManager;

import org.json.JSONObject;

public abstract class MessageDataRequester {
    /**
     * Package-private because ThunderRequestTask adds its requests here directly; enqueue never
     * uses this queue.
     */
    com.android.volley.RequestQueue requestQueue = NetRequestManager.getRequestQueue();
    /**
     * Every request that goes through enqueue, including those from addRequest, StringRequestTask
     * and JsonRequestTask, ends up in this queue.
     */
    private com.android.volley.RequestQueue thunderQueue = NetRequestManager.getThunderRequestQueue();

    /**
     * Applies the same no-cache, 5000 ms, one-retry policy as JsonRequestTask, and overwrites any
     * policy the caller already set on the request.
     */
    public void addRequest(Request<?> request) {
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        enqueue(request);
    }

    /**
     * Returns at once; the request is built later on a pool thread, so the listeners run only once
     * Volley delivers a response.
     */
    protected final void requestString(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        ThreadPools.execute(new StringRequestTask(this, url, listener, errorListener));
    }

    protected final void requestJson(String url, JSONObject json, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        ThreadPools.execute(new JsonRequestTask(this, url, json, listener, errorListener));
    }

    public final void enqueue(Request<?> request) {
        this.thunderQueue.add(request);
    }

}
