package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.view.View;

import com.cyvolio.downloadprovider.member.login.realname.LoginChecker;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;

/**
 * "Send": a signed-in user's comment goes at once; otherwise sign-in comes first and the comment is
 * sent by the login listener.
 */
final class CommentSendClickListener implements View.OnClickListener {
    final ShortCommentView commentView;

    CommentSendClickListener(ShortCommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public final void onClick(View view) {
        if (!LoginChecker.getInstance().requireLogin(view.getContext(), LoginFrom.CINECISM_MOVIE_DETAIL_RECOMMEND,
                this.commentView.loginListener)) {
            ShortCommentView.submitComment(this.commentView);
        }
    }
}
