/*
 * Handles the result of a follow request started from a topic card. On success it marks the card
 * followed, notifies each registered follow listener, shows a toast and locks the button. On
 * failure it only shows a retry toast.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.publiser.campaign.topic.FeedManager;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicFollowListener;

final class CardFollowCallback implements PaymentBaseItem.ActionCallback {
    final TopicCardHolder card;
    CardFollowCallback(TopicCardHolder card) {
        this.card = card;
    }
    
    @Override
    public final void onSuccess() {
        card.followBtn.setFollowStatus(true);
        FeedManager feedManager = FeedManager.getInstance();
        // The null and size checks let this run when no follow listeners are registered.
        if (feedManager.followListeners != null && feedManager.followListeners.size() != 0) {
            for (TopicFollowListener followListener : feedManager.followListeners) {
                followListener.onTopicFollowed();
            }
        }
        XLToast.showToast("关注成功");
        // Disabling the button and setting the loading flag make later requestFollow calls on this
        // card return early.
        card.followBtn.setClickable(false);
        card.loading = true;
    }
    
    @Override
    public final void onFailure(String msg) {
        XLToast.showToast("关注失败，请重试");
    }
}
