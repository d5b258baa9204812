/*
 * When logout finishes, re-arms the manager's pending flag, which LoginStatusListener reads on the
 * next successful login result.
 */
package com.cyvolio.downloadprovider.member.task.newuser;

import com.cyvolio.downloadprovider.member.login.account.FinishListener;

final class LogoutListener implements FinishListener {
    final NewUserManager manager;

    LogoutListener(NewUserManager newUserManager) {
        this.manager = newUserManager;
    }

    @Override // com.cyvolio.downloadprovider.member.login.account.FinishListener
    public final void onFinished() {
        this.manager.checkPending = true;
    }
}
