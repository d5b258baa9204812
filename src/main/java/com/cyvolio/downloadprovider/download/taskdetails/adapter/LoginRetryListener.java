/*
 * After a login attempt that ends certified, posts the quick comment the dialog remembered to the
 * dialog's target. If the result is uncertified, or there is no dialog or no stored quick comment,
 * nothing happens.
 */
package com.cyvolio.downloadprovider.download.taskdetails.adapter;

import com.cyvolio.downloadprovider.member.login.realname.AuthStatus;
import com.cyvolio.downloadprovider.member.login.realname.LoginResultCallback;

public final class LoginRetryListener extends LoginResultCallback {
    final TaskDetailCommentManager owner;

    public LoginRetryListener(TaskDetailCommentManager taskDetailCommentManager) {
        this.owner = taskDetailCommentManager;
    }

    @Override
    public final void onResult(AuthStatus authStatus) {
        if (authStatus.isCertified && this.owner.commentDialog != null && this.owner.commentDialog.selectedQuickComment != null) {
            this.owner.postComment(this.owner.commentDialog.selectedQuickComment.text, this.owner.commentDialog.targetComment);
        }
    }
}
