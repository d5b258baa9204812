package com.cyvolio.downloadprovider.homepage.follow.request;

import com.android.volley.VolleyError;

/**
 * Reports a failed latest-feed request on the main thread.
 */
final class RequestErrorListener implements com.android.volley.Response.ErrorListener {
    final FetchLatestFeedTask task;

    RequestErrorListener(FetchLatestFeedTask task) {
        this.task = task;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        FollowNetwork.runOnMainThread(new ReportErrorTask(this, volleyError));
    }
}
