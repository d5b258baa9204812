/*
 * Sends a follow request for a topic when run: it POSTs the stored JSON parameters to the follow
 * endpoint through TopicManager.post, and the paired FollowResponseListener or FollowErrorListener
 * reports the outcome to the stored ChatCallback.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;

import org.json.JSONObject;

public final class FollowTopicTask implements Runnable {
    final ChatCallback callback;
    final TopicManager manager;
    final JSONObject params;

    public FollowTopicTask(TopicManager tm, JSONObject jSONObject, ChatCallback chatCallback) {
        this.manager = tm;
        this.params = jSONObject;
        this.callback = chatCallback;
    }

    @Override
    public final void run() {
        // Both listeners keep a reference to this task so they can reach callback once the reply
        // arrives.
        JsonPostRequest jsonPostRequest = new JsonPostRequest(1, "https://api.topics.example/xlppc.topicfollow.api/follow", this.params, new FollowResponseListener(this), new FollowErrorListener(this));
        this.manager.post(jsonPostRequest);
    }
}
