/*
 * Forwards a certified login result to the manager's onLoginSucceeded; uncertified results are
 * ignored.
 */
package com.cyvolio.downloadprovider.download.taskdetails.adapter;

import com.cyvolio.downloadprovider.member.login.realname.AuthStatus;
import com.cyvolio.downloadprovider.member.login.realname.LoginResultCallback;

public final class LoginStatusListener extends LoginResultCallback {
    final TaskDetailCommentManager owner;

    public LoginStatusListener(TaskDetailCommentManager taskDetailCommentManager) {
        this.owner = taskDetailCommentManager;
    }

    @Override
    public final void onResult(AuthStatus authStatus) {
        if (authStatus.isCertified) {
            this.owner.onLoginSucceeded();
        }
    }
}
