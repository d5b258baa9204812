/*
 * Carries the login type and notify flag given at construction to the point where a login
 * operation succeeds. On success it first runs LoginHelper.handleLoginSuccess with them. Only
 * after that finishes does it call notifyLoginChanged on the same helper.
 */
package com.cyvolio.downloadprovider.member.login;

import com.cyvolio.downloadprovider.member.login.operation.LoginOperationCallbacks;

final class LoginSuccessCallback implements LoginOperationCallbacks.LoginOperationListener {
    final LoginHelper loginHelper;
    final int loginType;
    final boolean notify;

    LoginSuccessCallback(LoginHelper loginHelper, int loginType, boolean notify) {
        this.loginHelper = loginHelper;
        this.loginType = loginType;
        this.notify = notify;
    }

    @Override
    public final void onSuccess() {
        LoginHelper.handleLoginSuccess(loginHelper, loginType, notify);
        loginHelper.notifyLoginChanged();
    }
}
