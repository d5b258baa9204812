/*
 * Handles the result of the automatic follow request from the history screen. Both outcomes are
 * reported with the same source tag. On success, the follow dialog, if shown, switches its button
 * to the followed label and closes after half a second.
 */
package com.cyvolio.downloadprovider.publiser.per;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.publiser.common.recommendfollow.RecommendFollowReporter;

final class HistoryFollowCallback implements PaymentBaseItem.ActionCallback {
    final HistoryPublishItemFragment fragment;

    HistoryFollowCallback(HistoryPublishItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem.ActionCallback
    public final void onSuccess() {
        RecommendFollowReporter.reportFollow(this.fragment.userId, "success", "", "shortvideo_usercenter_auto");
        if (this.fragment.followDialog != null) {
            this.fragment.followDialog.followButton.setText("已关注");
            // The 500 ms delay keeps the new label visible before HistoryFollowDismissTask
            // dismisses the dialog.
            this.fragment.recyclerView.postDelayed(new HistoryFollowDismissTask(this), 500);
        }
    }

    @Override // com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem.ActionCallback
    public final void onFailure(String str) {
        RecommendFollowReporter.reportFollow(this.fragment.userId, "fail", str, "shortvideo_usercenter_auto");
    }
}
