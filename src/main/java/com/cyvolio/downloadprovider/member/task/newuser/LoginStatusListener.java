/*
 * Reacts to login results: a successful login while a check is pending clears the pending flag and
 * starts a new-user check on the manager.
 */
package com.cyvolio.downloadprovider.member.task.newuser;

import com.cyvolio.downloadprovider.member.login.account.BoolIntListener;

final class LoginStatusListener implements BoolIntListener {
    final NewUserManager manager;

    LoginStatusListener(NewUserManager newUserManager) {
        this.manager = newUserManager;
    }

    @Override // com.cyvolio.downloadprovider.member.login.account.BoolIntListener
    public final void onResult(boolean success, int code) {
        if (success && this.manager.checkPending) {
            // Cleared first, so another successful login result before logout starts no further
            // request.
            this.manager.checkPending = false;
            this.manager.checkNewUser();
        }
    }
}
