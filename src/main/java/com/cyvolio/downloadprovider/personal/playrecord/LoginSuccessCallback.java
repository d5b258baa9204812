/*
 * Login-finished listener that, while the activity is not destroyed, resets its view, refreshes
 * the touch area and updates the title bar in that order, on whatever thread calls onFinished.
 */
package com.cyvolio.downloadprovider.personal.playrecord;

import com.cyvolio.downloadprovider.member.login.LoginHelper;

final class LoginSuccessCallback implements LoginHelper.FinishListener {
    final PlayRecordActivity activity;

    LoginSuccessCallback(PlayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        if (!this.activity.destroyed) {
            this.activity.resetView();
            this.activity.refreshTouch();
            this.activity.updateTitleBar();
        }
    }
}
