package com.cyvolio.common.net.request;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.cyvolio.common.net.VolleyQueues;

/** Adds requests to the app's shared Volley queue. */
public class NetRequestManager {
    private static final NetRequestManager INSTANCE = new NetRequestManager();

    protected NetRequestManager() {
    }

    public static NetRequestManager getInstance() {
        return INSTANCE;
    }

    public static NetRequestManager getDefault() {
        return INSTANCE;
    }

    public static RequestQueue getRequestQueue() {
        return VolleyQueues.main();
    }

    public static RequestQueue getThunderRequestQueue() {
        return VolleyQueues.main();
    }

    public static RequestQueue getSecondaryQueue() {
        return VolleyQueues.secondary();
    }

    public <T> Request<T> addRequest(Request<T> request) {
        return VolleyQueues.main().add(request);
    }

    public <T> Request<T> add(Request<T> request) {
        return addRequest(request);
    }

    /** Cancels the pending requests carrying the tag. */
    public void cancelAll(Object tag) {
        if (tag != null) {
            VolleyQueues.main().cancelAll(tag);
        }
    }
}
