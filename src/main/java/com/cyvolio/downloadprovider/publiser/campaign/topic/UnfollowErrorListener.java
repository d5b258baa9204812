/*
 * Reports a failed unfollow request to the callback of the UnfollowTopicTask it was built with,
 * passing a ChatMessage built from 0 and an empty string.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;

final class UnfollowErrorListener implements Response.ErrorListener {
    final UnfollowTopicTask task;

    UnfollowErrorListener(UnfollowTopicTask unfollowTopicTask) {
        task = unfollowTopicTask;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // The VolleyError is not read, so every error produces the same message.
        task.callback.onFailure(new ChatMessage(0, ""));
    }
}
