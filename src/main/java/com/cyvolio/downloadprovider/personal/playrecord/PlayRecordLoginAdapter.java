/*
 * Login data callback that refreshes the activity's touch area on every result, whatever the
 * success flag, error code or returned data.
 */
package com.cyvolio.downloadprovider.personal.playrecord;

import com.cyvolio.downloadprovider.member.login.LoginHelper;

final class PlayRecordLoginAdapter extends LoginHelper.DataResultCallback {
    final PlayRecordActivity activity;

    PlayRecordLoginAdapter(PlayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean isSuccess, int errorCode, Object data) {
        this.activity.refreshTouch();
    }
}
