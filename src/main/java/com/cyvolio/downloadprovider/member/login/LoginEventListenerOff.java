/*
 * Handles the broadcast "off" event. While LoginHelper reports a logged-in user, it disables the
 * helper's loginStateSwitch; otherwise it leaves the switch untouched.
 */
package com.cyvolio.downloadprovider.member.login;

import com.cyvolio.downloadprovider.broadcast.BroadcastCenter;

final class LoginEventListenerOff implements BroadcastCenter.EventCallbackOff {
    final LoginHelper loginHelper;

    LoginEventListenerOff(LoginHelper loginHelper) {
        this.loginHelper = loginHelper;
    }

    @Override
    public final void onEventOff() {
        if (LoginHelper.isLoggedIn()) {
            loginHelper.loginStateSwitch.setEnabled(false);
        }
    }
}
