/*
 * Reports a Volley error from the latest-feed request as a failure on the FetchLatestFeedTask
 * callback, with AdRequest.errorMessage supplying the text.
 */
package com.cyvolio.downloadprovider.homepage.follow.request;

import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.ad.common.AdRequest;

final class LatestFeedErrorListener implements com.android.volley.Response.ErrorListener {
    final FetchLatestFeedTask task;
    LatestFeedErrorListener(FetchLatestFeedTask task) { this.task = task; }
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        new StringBuilder("getFollowingLatestVideoFeedStatus:error=>").append(volleyError.getMessage());
        // No store state is touched on error, so the next feed id held by FollowFeedStore stays as
        // it was.
        task.callback.onFailure(String.valueOf(AdRequest.errorMessage(volleyError)));
    }
}
