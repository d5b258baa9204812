/*
 * Receives the result of following one recommended user. Success reports the result and notifies
 * the view's optional follow-success listener, which in a group refills that slot with a new
 * candidate. Failure first reverts the view to its unfollowed look and then reports the error
 * string.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import com.cyvolio.downloadprovider.homepage.follow.model.FollowItem;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

final class FollowPaymentCallback implements PaymentBaseItem.ActionCallback {
    final FollowItem item;
    final RecommendFollowBaseView view;

    FollowPaymentCallback(RecommendFollowBaseView recommendFollowBaseView, FollowItem followItem) {
        this.view = recommendFollowBaseView;
        this.item = followItem;
    }

    @Override
    public final void onSuccess() {
        RecommendFollowBaseView.reportFollowResult(this.view, this.item, "success", "");
        // The listener is optional; without one, success only produces the report.
        if (this.view.onFollowSuccessListener != null) {
            this.view.onFollowSuccessListener.onFollowSuccess();
        }
    }

    @Override
    public final void onFailure(String str) {
        this.view.showUnfollowedState();
        RecommendFollowBaseView.reportFollowResult(this.view, this.item, "fail", str);
    }
}
