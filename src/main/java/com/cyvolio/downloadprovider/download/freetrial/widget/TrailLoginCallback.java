/*
 * Reacts to the login launched from a trial click: on success it registers the button's
 * loginListener with LoginHelper, and on failure it does nothing, ignoring the error code and
 * data.
 */
package com.cyvolio.downloadprovider.download.freetrial.widget;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;

final class TrailLoginCallback extends LoginResultCallback {
    final BaseTrailActionButton button;

    TrailLoginCallback(BaseTrailActionButton baseTrailActionButton) {
        this.button = baseTrailActionButton;
    }

    @Override // com.cyvolio.downloadprovider.member.login.account.LoginResultCallback
    public final void onResult(boolean success, int errorCode, Object data) {
        if (success) {
            LoginHelper.getInstance().addLoginListener(this.button.loginListener);
        }
    }
}
