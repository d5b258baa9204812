/*
 * Turns the JSON reply to an unfollow request into a result on the owning UnfollowTopicTask's
 * callback, with success only when the result field matches ok.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;

import org.json.JSONObject;

final class UnfollowResponseListener implements Response.Listener {
    final UnfollowTopicTask task;

    UnfollowResponseListener(UnfollowTopicTask unfollowTopicTask) {
        task = unfollowTopicTask;
    }

    @Override
    public final void onResponse(Object object) {
        // The match ignores case, so OK also counts; a missing result field falls to onFailure.
        if ("ok".equalsIgnoreCase(((JSONObject) object).optString("result"))) {
            task.callback.onSuccess(Boolean.valueOf(true));
        } else {
            task.callback.onFailure(new ChatMessage(0, ""));
        }
    }
}
