package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;

/**
 * Sends the verdict the user chose before signing in, once the sign-in succeeded.
 */
final class RecommendLoginCallback extends LoginResultCallback {
    final ShortCommentView commentView;
    final int type;

    RecommendLoginCallback(ShortCommentView commentView, int type) {
        this.commentView = commentView;
        this.type = type;
    }

    @Override
    public final void onResult(boolean success, int errorCode, Object data) {
        if (success && errorCode == 0) {
            ShortCommentView.recommend(this.commentView, this.type);
        }
    }
}
