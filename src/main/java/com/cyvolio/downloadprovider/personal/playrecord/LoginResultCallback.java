/*
 * Login listener that ignores success and errorCode. Unless the activity is already destroyed, it
 * queues a UI-thread refresh and then removes the activity's stored loginResultListener from the
 * login helper.
 */
package com.cyvolio.downloadprovider.personal.playrecord;

import com.cyvolio.downloadprovider.member.login.LoginHelper;

final class LoginResultCallback implements LoginHelper.BoolIntListener {
    final PlayRecordActivity activity;

    LoginResultCallback(PlayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, int errorCode) {
        // Once destroyed is set, both steps are skipped, including the listener removal.
        if (!this.activity.destroyed) {
            this.activity.runOnUiThread(new RefreshActivityRunnable(this));
            this.activity.loginHelper.removeListener(this.activity.loginResultListener);
        }
    }
}
