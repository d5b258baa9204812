/*
 * One-shot listener that UserInfoLoginCallback registers after a successful login; its first
 * notification sends user info to the page with the flag false, then it unregisters itself.
 */
package com.cyvolio.downloadprovider.web.base.core;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.BoolIntListener;

final class LoginFinishedCallback implements BoolIntListener {
    final UserInfoLoginCallback loginCallback;

    LoginFinishedCallback(UserInfoLoginCallback userInfoLoginCallback) {
        this.loginCallback = userInfoLoginCallback;
    }

    @Override
    public final void onResult(boolean z, int i) {
        // Both result arguments are ignored; the callback id and bind value come from the
        // UserInfoLoginCallback that created this listener.
        this.loginCallback.jsInterface.callbackGetUserInfo(this.loginCallback.value, this.loginCallback.bind, false);
        // One-shot listener: unregister after the first notification
        LoginHelper.getInstance().removeUserInfoListener(this);
    }
}
