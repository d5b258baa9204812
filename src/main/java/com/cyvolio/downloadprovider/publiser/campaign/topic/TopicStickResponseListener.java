/*
 * Parses the "data" array of a topic-stick response into VideoFeedItem objects and passes them to
 * the task's callback.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Response;

final class TopicStickResponseListener implements Response.Listener {
    final TopicStickTask task;

    TopicStickResponseListener(TopicStickTask task) {
        this.task = task;
    }

    @Override
    public final void onResponse(Object responseObject) {
        Object json = ((JSONObject) responseObject).optJSONArray("data");
        final List<VideoFeedItem> topStickList = new ArrayList<>();
        // A missing or empty array yields an empty list, never null.
        if (json != null && ((JSONArray) json).length() > 0){
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                JSONObject object = ((JSONArray) json).optJSONObject(i);
                VideoFeedItem item = VideoFeedItem.fromJson(object);
                // Every item parsed here gets setTop(true) on its video info, whatever the JSON
                // held.
                item.videoInfo.setTop(true);
                topStickList.add(item);
            }
        }
        task.callback.onSuccess(topStickList);
    }
}
