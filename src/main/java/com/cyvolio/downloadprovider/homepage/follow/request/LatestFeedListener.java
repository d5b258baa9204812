/*
 * Parses the latest-feed reply, stores the next feed id in FollowFeedStore and reports the
 * new-feed flag to the task's callback.
 */
package com.cyvolio.downloadprovider.homepage.follow.request;

import com.cyvolio.downloadprovider.homepage.follow.FollowFeedStore;

import org.json.JSONObject;

final class LatestFeedListener implements com.android.volley.Response.Listener {
    final FetchLatestFeedTask task;
    LatestFeedListener(FetchLatestFeedTask task) { this.task = task; }
    @Override
    public final void onResponse(Object object) {
        final JSONObject resultJSONObject = (JSONObject) object;
        if(resultJSONObject != null) {
            new StringBuilder("getFollowingLatestVideoFeedStatus:result=>").append(resultJSONObject);
            final String resultStr = resultJSONObject.optString("result");
            if("ok".equalsIgnoreCase(resultStr)) {
                // optInt yields 0 when "if_new" is absent or not numeric.
                final int ifNewFeed = resultJSONObject.optInt("if_new");

                String nextFeedId = resultJSONObject.optString("next_feed_id", "");
                // Makes sure the store never receives null.
                nextFeedId = nextFeedId == null ? "" : nextFeedId;
                // The store is updated before onSuccess, so a callback that reads it sees the new
                // id. For example, {"result":"OK","if_new":1,"next_feed_id":"f9"} stores "f9" and
                // then calls onSuccess(1).
                FollowFeedStore.getInstance().setNextFeedId(nextFeedId);

                task.callback.onSuccess(Integer.valueOf(ifNewFeed));
            }else {
                task.callback.onFailure(resultStr);
            }
        }
    }
}
