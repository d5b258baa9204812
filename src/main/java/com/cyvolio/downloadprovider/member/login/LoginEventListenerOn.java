/*
 * Handles the broadcast "on" event. It re-enables the helper's loginStateSwitch, but only while
 * LoginHelper reports a logged-in user.
 */
package com.cyvolio.downloadprovider.member.login;

import com.cyvolio.downloadprovider.broadcast.BroadcastCenter;

final class LoginEventListenerOn implements BroadcastCenter.EventCallbackOn {
    final LoginHelper loginHelper;

    LoginEventListenerOn(LoginHelper loginHelper) {
        this.loginHelper = loginHelper;
    }

    @Override
    public final void onEventOn() {
        if (LoginHelper.isLoggedIn()) {
            loginHelper.loginStateSwitch.setEnabled(true);
        }
    }
}
