/*
 * Builds a TopicInfo from the reply's topic_info object and delivers it to the owning
 * TopicInfoTask's callback.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.android.volley.Response;

import org.json.JSONObject;

final class TopicInfoResponseListener implements Response.Listener {
    final TopicInfoTask task;

    TopicInfoResponseListener(TopicInfoTask topicInfoTask) {
        task = topicInfoTask;
    }

    @Override
    public final void onResponse(Object object) {
        JSONObject jSONObject = (JSONObject) object;
        // Follow state comes from the top-level is_follow flag, default false, and overrides
        // whatever the nested object held.
        boolean optBoolean = jSONObject.optBoolean("is_follow", false);
        TopicInfo fromJson = TopicInfo.fromJson(jSONObject.optJSONObject("topic_info"));
        fromJson.isFollow = optBoolean;
        task.callback.onSuccess(fromJson);
    }
}
