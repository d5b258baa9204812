/*
 * Handles a mixed topic square reply parsed by FeedPage.parseMixedFeed, notifying an optional
 * TopicCallback and an optional CampaignItemListener. On success the page goes first to the topic
 * callback and then to onItemUpdated; on failure the campaign listener gets onFollowChanged(false)
 * before the topic callback gets onFailure.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.publiser.campaign.CampaignItemListener;

import org.json.JSONObject;

final class TopicSquareChoicenessResponseListener implements Response.Listener {
    final TopicCallback callback;
    final TopicManager manager;
    final CampaignItemListener squareCallback;

    TopicSquareChoicenessResponseListener(TopicManager topicManager, TopicCallback topicCallback, CampaignItemListener campaignItemListener) {
        manager = topicManager;
        callback = topicCallback;
        squareCallback = campaignItemListener;
    }

    @Override
    public final void onResponse(Object object) {
        JSONObject jSONObject = (JSONObject) object;
        String tag = TopicManager.TAG;
        new StringBuilder("getTopicSquareList jsonObject=").append(jSONObject);
        FeedPage parseMixedFeed = FeedPage.parseMixedFeed(jSONObject);
        if (parseMixedFeed.success) {
            String sizeTag = TopicManager.TAG;
            new StringBuilder("getTopicSquareList size =").append(parseMixedFeed.items.size());
            String moreTag = TopicManager.TAG;
            new StringBuilder("getTopicSquareList isMore =").append(parseMixedFeed.hasMore);
            if (callback != null) {
                callback.onSuccess(parseMixedFeed);
            }
            // Each listener is checked on its own, so a caller may supply only one of them.
            if (squareCallback != null) {
                squareCallback.onItemUpdated(parseMixedFeed);
                return;
            }
            return;
        }
        // Failure notifies in the reverse of the success order, and passes false, unlike
        // TopicSquareErrorListener, which passes true for request errors.
        if (squareCallback != null) {
            squareCallback.onFollowChanged(false);
        }
        if (callback != null) {
            callback.onFailure();
        }
    }
}
