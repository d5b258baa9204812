package com.cyvolio.downloadprovider.homepage.follow.request;

import com.android.volley.VolleyError;

/**
 * A failed feed status request gives the caller no status (null).
 */
final class FeedStatusErrorListener implements com.android.volley.Response.ErrorListener {
    final FetchFeedStatusTask task;

    FeedStatusErrorListener(FetchFeedStatusTask task) {
        this.task = task;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        task.callback.onResult(null);
    }
}
