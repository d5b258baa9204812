/*
 * Receives a loaded batch of video feed items for the choiceness fragment. It hides the loading
 * view, records each item's gcid in the fragment, appends the items and marks the load finished. A
 * failed load is passed to onLoadFailed instead.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.publiser.campaign.topic.CampaignItemBase;
import com.cyvolio.downloadprovider.publiser.campaign.topic.VideoFeedItem;

import java.util.ArrayList;
import java.util.List;

final class ChoicenessLoadCallback implements PaymentBaseItem.PaymentCallback {
    final TopicChoicenessFragment fragment;
    ChoicenessLoadCallback(TopicChoicenessFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onSuccess(Object result) {
        // The cast only assumes a list; an element that is not a VideoFeedItem fails when the loop
        // reads it.
        @SuppressWarnings("unchecked")
        List<VideoFeedItem> choiceness = (List<VideoFeedItem>) result;
        fragment.hideLoadingView();
        if (choiceness != null && !choiceness.isEmpty()) {
            for (VideoFeedItem item : choiceness) {
                fragment.removedGcids.add(item.videoInfo.getGcid());
            }
            fragment.appendItems(new ArrayList<CampaignItemBase>(choiceness));
        }
        // onLoadFinished runs even when the batch is null or empty, so the load always ends on
        // success.
        fragment.onLoadFinished();
    }
    
    @Override
    public final void onFail(String msg) {
        fragment.onLoadFailed();
    }
}
