/*
 * Handles a failed topic square request like TopicSquareErrorListener, except that the
 * CampaignItemListener is told only when the constructor flag is set, and then with false.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.publiser.campaign.CampaignItemListener;

final class TopicSquareFlaggedErrorListener implements Response.ErrorListener {
    final TopicCallback callback;
    /**
     * Chosen by whoever builds the listener; when false the campaign listener hears nothing about
     * the error.
     */
    final boolean callOnFailure;
    final TopicManager manager;
    final CampaignItemListener squareCallback;

    TopicSquareFlaggedErrorListener(TopicManager topicManager, TopicCallback topicCallback, boolean z, CampaignItemListener campaignItemListener) {
        manager = topicManager;
        callback = topicCallback;
        callOnFailure = z;
        squareCallback = campaignItemListener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        String tag = TopicManager.TAG;
        if (callback != null) {
            callback.onFailure();
        }
        // Needs both the flag and a non-null listener, while the TopicCallback above is notified
        // regardless of the flag.
        if (callOnFailure && squareCallback != null) {
            squareCallback.onFollowChanged(false);
        }
    }
}
