/*
 * Login callback behind the page's user-info request: a login state change reports user info at
 * once with the flag true, while a successful login result refreshes user info and leaves
 * reporting to LoginFinishedCallback with the flag false.
 */
package com.cyvolio.downloadprovider.web.base.core;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;

final class UserInfoLoginCallback extends LoginResultCallback {
    final int bind;
    final DefaultJsInterface jsInterface;
    final String value;

    UserInfoLoginCallback(DefaultJsInterface defaultJsInterface, String str, int i) {
        this.jsInterface = defaultJsInterface;
        this.value = str;
        this.bind = i;
    }

    @Override
    public final void onLoginChanged(boolean z) {
        super.onLoginChanged(z);
        this.jsInterface.callbackGetUserInfo(this.value, this.bind, true);
    }

    @Override
    public final void onResult(boolean z, int i, Object obj) {
        // A failed result does nothing, so the page gets no callback from this path.
        if (z) {
            LoginHelper.getInstance().refreshUserInfo();
            // A fresh listener is added per success, and each one removes itself after its first
            // notification.
            LoginHelper.getInstance().addUserInfoListener(new LoginFinishedCallback(this));
        }
    }
}
