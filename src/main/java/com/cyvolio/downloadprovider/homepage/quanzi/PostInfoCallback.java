package com.cyvolio.downloadprovider.homepage.quanzi;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem.PaymentCallback;

/**
 * Takes the post's counters and like state into the page once they arrive; a failure leaves them
 * empty. Either way the post info has returned, so the loading view may go.
 */
final class PostInfoCallback implements PaymentCallback<CirclePostApi.QueryPostResult> {
    final PostDetailActivity activity;

    PostInfoCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(CirclePostApi.QueryPostResult result) {
        this.activity.postInfoState = 1;
        if (result != null && result.isOk() && result.info != null) {
            this.activity.postInfoLiveData.setValue(result.info);
        }
        PostDetailActivity.hideLoadingIfReady(this.activity);
    }

    @Override
    public final void onFailure(String message) {
        this.activity.postInfoState = 2;
        PostDetailActivity.hideLoadingIfReady(this.activity);
    }
}
