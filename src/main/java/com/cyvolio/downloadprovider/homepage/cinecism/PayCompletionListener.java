/*
 * Maps the outcome of a PaymentBaseItem action onto the detail's follow state. onSuccess sets it
 * to followed and onFailure to not followed; the failure message is not used.
 */
package com.cyvolio.downloadprovider.homepage.cinecism;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

final class PayCompletionListener implements PaymentBaseItem.ActionCallback {
    final CinecismDetailActivity activity;

    PayCompletionListener(CinecismDetailActivity cinecismDetailActivity) {
        this.activity = cinecismDetailActivity;
    }

    @Override
    public final void onFailure(String str) {
        CinecismDetailActivity.updateFollowState(this.activity, false);
    }

    @Override
    public final void onSuccess() {
        CinecismDetailActivity.updateFollowState(this.activity, true);
    }
}
