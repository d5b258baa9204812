/*
 * Clears the manager's in-memory password when logout finishes; the encrypted copy in preferences
 * is not removed here.
 */
package com.cyvolio.downloadprovider.download.privatespace.password;

import com.cyvolio.downloadprovider.member.login.account.FinishListener;

public final class LogoutListener implements FinishListener {
    final PrivateSpacePwdManager manager;

    public LogoutListener(PrivateSpacePwdManager mgr) {
        manager = mgr;
    }

    @Override
    public final void onFinished() {
        manager.password = "";
    }
}
