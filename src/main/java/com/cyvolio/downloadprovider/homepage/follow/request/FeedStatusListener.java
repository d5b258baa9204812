package com.cyvolio.downloadprovider.homepage.follow.request;

import org.json.JSONObject;

/**
 * Hands the feed status object ("data" of an ok answer) to the caller, or null for any other answer.
 */
final class FeedStatusListener implements com.android.volley.Response.Listener {
    final FetchFeedStatusTask task;

    FeedStatusListener(FetchFeedStatusTask task) {
        this.task = task;
    }

    @Override
    public final void onResponse(Object object) {
        JSONObject json = (JSONObject) object;
        if (json != null && "ok".equalsIgnoreCase(json.optString("result"))) {
            task.callback.onResult(json.optJSONObject("data"));
        } else {
            task.callback.onResult(null);
        }
    }
}
