/*
 * Runnable that starts one gcid lookup. It wires the request's callback to GcidLookupTaskListener
 * and posts {"url": request.url} to request.requestUrl. Either the response or the error listener
 * then finishes through that callback, which caches a valid result and notifies the listener.
 */
package com.cyvolio.downloadprovider.download.engine.shub;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.common.net.thunderserver.request.ServerRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class GcidLookupTask implements Runnable {
    final GcidLookupManager manager;
    final GcidLookupManager.GcidLookupRequest request;
    final String key;
    final GcidLookupManager.GcidResultListener listener;

    public GcidLookupTask(GcidLookupManager mgr, GcidLookupManager.GcidLookupRequest req, String k, GcidLookupManager.GcidResultListener cb) {
        this.manager = mgr;
        this.request = req;
        this.key = k;
        this.listener = cb;
    }

    public final void run() {
        GcidLookupManager.GcidLookupRequest rq = this.request;
        // The callback is set before the request is queued, because both Volley listeners call
        // request.callback.
        rq.callback = new GcidLookupTaskListener(this);
        JSONObject data = new JSONObject();

        try {
            data.put("url", rq.url);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        Request lr = new ServerRequest(1, request.requestUrl, data, new GcidResponseListener(rq), new GcidErrorListener(rq));
        // The timeout is 5000 ms with one retry and a backoff of 1.0, so there are up to two
        // attempts of 5 s each.
        lr.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
        lr.setShouldCache(false);

        NetRequestManager.getInstance().addRequest(lr);
    }
}
