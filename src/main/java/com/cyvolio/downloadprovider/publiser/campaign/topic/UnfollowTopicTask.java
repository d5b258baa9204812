/*
 * Sends an unfollow request for a topic when run: it POSTs the stored JSON parameters to the
 * unfollow endpoint through TopicManager.post, and UnfollowResponseListener or
 * UnfollowErrorListener reports the outcome to the stored ChatCallback.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;

import org.json.JSONObject;

public final class UnfollowTopicTask implements Runnable {
    final ChatCallback callback;
    final TopicManager manager;
    final JSONObject params;

    public UnfollowTopicTask(TopicManager tm, JSONObject jSONObject, ChatCallback chatCallback) {
        this.manager = tm;
        this.params = jSONObject;
        this.callback = chatCallback;
    }

    @Override
    public final void run() {
        // Both listeners hold this task so they can reach callback after the reply arrives; the
        // request mirrors FollowTopicTask apart from the endpoint.
        JsonPostRequest jsonPostRequest = new JsonPostRequest(1, "https://api.topics.example/xlppc.topicfollow.api/unfollow", this.params, new UnfollowResponseListener(this), new UnfollowErrorListener(this));
        this.manager.post(jsonPostRequest);
    }
}
