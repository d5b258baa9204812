package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import com.cyvolio.downloadprovider.member.login.realname.AuthStatus;
import com.cyvolio.downloadprovider.member.login.realname.LoginResultCallback;

/**
 * After the sign-in (and real-name check) asked for by "send", sends the short comment when the user
 * may now comment.
 */
final class CommentLoginListener extends LoginResultCallback {
    final ShortCommentView commentView;

    CommentLoginListener(ShortCommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public final void onResult(AuthStatus status) {
        if (status != null && status.isAuthed) {
            ShortCommentView.submitComment(this.commentView);
        }
    }
}
