/*
 * Handles a plain topic square reply parsed by FeedPage.parseFeed. On success the page goes to the
 * optional TopicCallback and then to the optional CampaignItemListener's onItemUpdated; when the
 * page is not successful, onFailure runs first and onFollowChanged(false) second.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.publiser.campaign.CampaignItemListener;

import org.json.JSONObject;

final class TopicSquareResponseListener implements Response.Listener {
    final TopicCallback callback;
    final TopicManager manager;
    final CampaignItemListener squareCallback;

    TopicSquareResponseListener(TopicManager topicManager, TopicCallback topicCallback, CampaignItemListener campaignItemListener) {
        manager = topicManager;
        callback = topicCallback;
        squareCallback = campaignItemListener;
    }

    @Override
    public final void onResponse(Object object) {
        JSONObject jSONObject = (JSONObject) object;
        String tag = TopicManager.TAG;
        new StringBuilder("getTopicSquareList jsonObject=").append(jSONObject);
        // Differs from TopicSquareChoicenessResponseListener in using parseFeed instead of
        // parseMixedFeed and in notifying the topic callback first on failure.
        FeedPage parseFeed = FeedPage.parseFeed(jSONObject);
        if (parseFeed.success) {
            String sizeTag = TopicManager.TAG;
            new StringBuilder("getTopicSquareList size =").append(parseFeed.items.size());
            String moreTag = TopicManager.TAG;
            new StringBuilder("getTopicSquareList isMore =").append(parseFeed.hasMore);
            if (callback != null) {
                callback.onSuccess(parseFeed);
            }
            // Neither null check depends on the other, so a caller may pass only one listener.
            if (squareCallback != null) {
                squareCallback.onItemUpdated(parseFeed);
                return;
            }
            return;
        }
        if (callback != null) {
            callback.onFailure();
        }
        if (squareCallback != null) {
            squareCallback.onFollowChanged(false);
        }
    }
}
