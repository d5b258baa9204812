/*
 * Handles the result of a follow request for FollowBtnView. On success it disables the button,
 * broadcasts a "new_follow" intent and notifies the view's followListener. On failure it
 * re-enables the button and passes the error message on.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.widget;

import android.content.Intent;

import com.cyvolio.common.androidutil.XLIntent;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

final class FollowActionListener implements PaymentBaseItem.ActionCallback {
    final FollowBtnView followBtnView;

    FollowActionListener(FollowBtnView view) {
        followBtnView = view;
    }

    @Override
    public final void onSuccess() {
        // The disabled state shows that the user is followed, the same state FollowLoginCallback
        // sets when the user is already followed.
        this.followBtnView.setEnabled(false);
        Intent intent = new XLIntent();
        intent.setAction("new_follow");
        // When the view's context is null, the broadcast is skipped but the listener is still
        // notified.
        if(this.followBtnView.context != null) {
            this.followBtnView.context.sendBroadcast(intent);
        }
        if(this.followBtnView.followListener != null) {
            this.followBtnView.followListener.onFollowSuccess();
        }
    }

    @Override
    public final void onFailure(String errorMsg) {
        // Re-enabling the button lets the user tap follow again.
        this.followBtnView.setEnabled(true);
        if(this.followBtnView.followListener != null) {
            this.followBtnView.followListener.onFollowFailed(errorMsg);
        }
    }
}
