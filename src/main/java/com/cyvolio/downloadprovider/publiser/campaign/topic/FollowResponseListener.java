/*
 * Turns the JSON reply to a follow request into a result on the owning FollowTopicTask's callback,
 * with success only when the reply's result field matches ok.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;

import org.json.JSONObject;

final class FollowResponseListener implements Response.Listener {
    final FollowTopicTask task;

    FollowResponseListener(FollowTopicTask followTopicTask) {
        task = followTopicTask;
    }

    @Override
    public final void onResponse(Object object) {
        // The match ignores case, so OK or Ok also count as success; a missing result field falls
        // to onFailure.
        if ("ok".equalsIgnoreCase(((JSONObject) object).optString("result"))) {
            task.callback.onSuccess(Boolean.valueOf(true));
        } else {
            task.callback.onFailure(new ChatMessage(0, ""));
        }
    }
}
