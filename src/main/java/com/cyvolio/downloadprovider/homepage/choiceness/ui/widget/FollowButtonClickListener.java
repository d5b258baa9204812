/*
 * Handles clicks on FollowBtnView: it ignores them while no user is set, follows directly when
 * logged in, and otherwise goes through login first. In both cases it then reports the click to
 * followListener.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.widget;

import android.view.View;

import com.cyvolio.downloadprovider.member.login.LoginHelper;

final class FollowButtonClickListener implements View.OnClickListener {
    final FollowBtnView followBtnView;

    FollowButtonClickListener(FollowBtnView view) {
        followBtnView = view;
    }

    @Override
    public final void onClick(View view) {
        // With no user set, the listener is not told about the click either.
        if (this.followBtnView.userInfo == null) {
            return;
        }
        if (LoginHelper.isLoggedIn()) {
            FollowBtnView.follow(this.followBtnView, this.followBtnView.userInfo);
        } else {
            FollowBtnView.loginAndFollow(this.followBtnView, this.followBtnView.userInfo);
        }

        // This runs after follow or loginAndFollow returns, whatever their outcome, so
        // onFollowClick does not mean the follow succeeded.
        if (this.followBtnView.followListener != null) {
            this.followBtnView.followListener.onFollowClick();
        }
    }
}
