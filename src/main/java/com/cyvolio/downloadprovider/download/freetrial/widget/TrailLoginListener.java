package com.cyvolio.downloadprovider.download.freetrial.widget;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.BoolIntListener;

/**
 * Added once login from the trial button succeeded: when the account is ready the trial the user
 * asked for starts, and the listener takes itself off.
 */
final class TrailLoginListener implements BoolIntListener {
    final BaseTrailActionButton button;

    TrailLoginListener(BaseTrailActionButton baseTrailActionButton) {
        this.button = baseTrailActionButton;
    }

    @Override
    public final void onResult(boolean success, int errorCode) {
        LoginHelper.getInstance().removeLoginListener(this);
        if (success) {
            this.button.onTrailStart(this.button.taskInfo, this.button.control);
        }
    }
}
