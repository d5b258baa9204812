/*
 * Login result listener that refreshes the activity's touch area only when the error code is 0 and
 * the activity is not destroyed; isSuccess and isSuperVip are not consulted.
 */
package com.cyvolio.downloadprovider.personal.playrecord;

import com.cyvolio.downloadprovider.member.login.LoginHelper;

final class PlayRecordLoginCallback implements LoginHelper.BooleanResultListener {
    final PlayRecordActivity activity;

    PlayRecordLoginCallback(PlayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean isSuccess, int errorCode, boolean isSuperVip) {
        if (errorCode == 0 && !this.activity.destroyed) {
            this.activity.refreshTouch();
        }
    }
}
