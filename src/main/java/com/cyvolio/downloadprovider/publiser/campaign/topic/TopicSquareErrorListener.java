/*
 * Handles a failed topic square request by calling onFailure on the optional TopicCallback and
 * then onFollowChanged(true) on the optional CampaignItemListener.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.publiser.campaign.CampaignItemListener;

final class TopicSquareErrorListener implements Response.ErrorListener {
    final TopicCallback callback;
    final TopicManager manager;
    final CampaignItemListener squareCallback;

    TopicSquareErrorListener(TopicManager topicManager, TopicCallback topicCallback, CampaignItemListener campaignItemListener) {
        manager = topicManager;
        callback = topicCallback;
        squareCallback = campaignItemListener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        String tag = TopicManager.TAG;
        if (callback != null) {
            callback.onFailure();
        }
        if (squareCallback != null) {
            // The VolleyError is ignored; true here differs from the false that the square
            // response listeners pass when the reply parses as unsuccessful.
            squareCallback.onFollowChanged(true);
        }
    }
}
