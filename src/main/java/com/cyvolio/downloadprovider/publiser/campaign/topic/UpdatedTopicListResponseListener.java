/*
 * Turns the reply's list array into TopicInfo objects numbered by position and hands the resulting
 * list to the owning UpdatedTopicListTask's callback.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class UpdatedTopicListResponseListener implements Response.Listener {
    final UpdatedTopicListTask task;

    UpdatedTopicListResponseListener(UpdatedTopicListTask updatedTopicListTask) {
        task = updatedTopicListTask;
    }

    @Override
    public final void onResponse(Object object) {
        JSONArray optJSONArray = ((JSONObject) object).optJSONArray("list");
        List arrayList = new ArrayList();
        // A missing or empty array still leads to onSuccess, with an empty list.
        if (optJSONArray != null && optJSONArray.length() > 0) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                // A non-object element still yields an entry, since fromJson returns a default
                // TopicInfo for null.
                TopicInfo fromJson = TopicInfo.fromJson(optJSONArray.optJSONObject(i));
                // Ranks are one-based: the element at index 2 gets rank 3.
                fromJson.rank = i + 1;
                arrayList.add(fromJson);
            }
        }
        task.callback.onSuccess(arrayList);
    }
}
