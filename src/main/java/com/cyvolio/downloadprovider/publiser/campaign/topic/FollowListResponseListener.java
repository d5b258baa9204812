/*
 * Turns a follow-list response into TopicInfo objects and passes them to the task's callback.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Response;

final class FollowListResponseListener implements Response.Listener {
    final FollowListTask task;

    FollowListResponseListener(FollowListTask task) {
        this.task = task;
    }

    @Override
    public final void onResponse(Object responseObject) {
        final JSONObject jsonObject = (JSONObject) responseObject;
        Object json = jsonObject.optJSONArray("list");
        final List<TopicInfo> topics = new ArrayList<>();
        // A missing or empty "list" array still reaches onSuccess, with an empty list rather than
        // null.
        if (json != null && ((JSONArray) json).length() > 0){
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                JSONObject object = ((JSONArray) json).optJSONObject(i);
                TopicInfo item = TopicInfo.fromJson(object);
                // Rank is 1-based and follows the order of the response, so the first entry gets
                // 1. It starts again at 1 for every page fetched.
                item.rank = i + 1;
                topics.add(item);
            }
        }
        task.callback.onSuccess(topics);
    }
}
