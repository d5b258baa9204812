/*
 * Reports a failed follow request to the callback of the FollowTopicTask it was built with,
 * passing a ChatMessage built from 0 and an empty string.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;

final class FollowErrorListener implements Response.ErrorListener {
    final FollowTopicTask task;

    FollowErrorListener(FollowTopicTask followTopicTask) {
        task = followTopicTask;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // The VolleyError is not read, so every error reaches onFailure with the same message.
        this.task.callback.onFailure(new ChatMessage(0, ""));
    }
}
