/*
 * Login-result listener that starts the one-time new-user report once a login succeeds.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter;

import com.cyvolio.downloadprovider.member.login.account.BooleanResultListener;

public final class LoginChangeListener implements BooleanResultListener {
    final MessageCenterReporter manager;

    public LoginChangeListener(MessageCenterReporter messageCenterReporter) {
        this.manager = messageCenterReporter;
    }

    @Override
    public final void onResult(boolean success, int code, boolean flag) {
        // Only the success flag is used: code and the third flag are ignored, and a failed login
        // sends nothing.
        if (success) {
            this.manager.reportNewUserIfNeeded();
        }
    }
}
