/*
 * Parses a topic feed reply with FeedPage.parseFeed and passes the page to an optional
 * TopicCallback, reporting failure instead when the parsed page is not marked successful.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.android.volley.Response;

import org.json.JSONObject;

final class TopicChoicenessListener implements Response.Listener {
    final TopicManager manager;
    final TopicCallback callback;

    TopicChoicenessListener(TopicManager topicManager, TopicCallback topicCallback) {
        manager = topicManager;
        callback = topicCallback;
    }

    @Override
    public final void onResponse(Object object) {
        JSONObject jSONObject = (JSONObject) object;
        String tag = TopicManager.TAG;
        new StringBuilder("getTopicChoicenessList jsonObject=").append(jSONObject);
         FeedPage parseFeed = FeedPage.parseFeed(jSONObject);
        if (parseFeed.success) {
            String sizeTag = TopicManager.TAG;
            new StringBuilder("getTopicChoicenessList size =").append(parseFeed.items.size());
            String moreTag = TopicManager.TAG;
            new StringBuilder("getTopicChoicenessList isMore =").append(parseFeed.hasMore);
            // callback may be null, in which case a parsed page is dropped without any notice.
            if (callback != null) {
                callback.onSuccess(parseFeed);
            }
            // Returning here keeps a successful page from also reaching the failure branch below.
            return;
        }
        if (callback != null) {
            callback.onFailure();
        }
    }
}
