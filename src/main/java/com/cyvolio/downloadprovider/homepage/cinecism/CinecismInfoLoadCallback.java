/*
 * Receives the result of the detail info request and puts the activity either into an error state
 * or into showing content. A null or not-ok response shows error type 2 and sets loadState to 1. A
 * status of 2 shows error type 4, and any status other than 1 shows error type 1. Status 1 stores
 * the info and user info, then refreshes the views.
 */
package com.cyvolio.downloadprovider.homepage.cinecism;

import com.cyvolio.downloadprovider.homepage.cinecism.request.CinecismInfoRequest;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

final class CinecismInfoLoadCallback implements PaymentBaseItem.PaymentCallback {
    final CinecismDetailActivity activity;

    CinecismInfoLoadCallback(CinecismDetailActivity cinecismDetailActivity) {
        this.activity = cinecismDetailActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        CinecismInfoRequest.Response response = (CinecismInfoRequest.Response) obj;
        if (response == null || !response.isOk()) {
            this.activity.errorView.setErrorType(2);
            this.activity.onLoadFailed();
            this.activity.loadState = 1;
        } else if (response.cinecismInfo.status == 2) {
            this.activity.errorView.setErrorType(4);
            this.activity.onLoadFailed();
        } else if (response.cinecismInfo.status != 1) {
            this.activity.errorView.setErrorType(1);
            this.activity.onLoadFailed();
        } else {
            this.activity.loadState = 2;
            this.activity.cinecismInfo = response.cinecismInfo;
            // The type is kept as text for the reporters, so type 3 becomes "3".
            this.activity.cinecismType = String.valueOf(this.activity.cinecismInfo.type);
            this.activity.userInfo = response.userInfo;
            this.activity.showContent();
            CinecismDetailActivity.updateUserInfoViews(this.activity);
            CinecismDetailActivity.updateCinecismInfoViews(this.activity);
        }
    }

    @Override
    public final void onFailure(String str) {
        this.activity.loadState = 1;
        this.activity.errorView.setErrorType(2);
        this.activity.onLoadFailed();
    }
}
