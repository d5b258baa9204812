/*
 * Continues a follow after the login that FollowBtnView starts for a logged-out user. When
 * resultCode is 0 and a user id is present, it disables the button if FollowManager2 already
 * reports the user as followed, and otherwise calls FollowBtnView.follow. Any other result
 * re-enables the button.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.widget;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

final class FollowLoginCallback extends LoginResultCallback {
    final FollowBtnView followBtnView;
    final String userId;
    final VideoUserInfo userInfo;

    FollowLoginCallback(FollowBtnView view, String userId, VideoUserInfo userInfo) {
        followBtnView = view;
        this.userId = userId;
        this.userInfo = userInfo;
    }

    @Override
    public final void onResult(boolean success, int resultCode, Object obj) {
        // Only resultCode decides the branch, and the success flag is not read. An empty or null
        // userId takes the re-enable path even after a login.
        if (resultCode == 0 && !TextUtils.isEmpty(this.userId)) {
            // Long.valueOf throws NumberFormatException if userId is not a decimal number; for
            // example "12345" becomes 12345L.
            if (FollowManager2.getInstance().isFollowing(Long.valueOf(this.userId))) {
                this.followBtnView.setEnabled(false);
            } else {
                // The stored userInfo is passed to follow, not just the id.
                FollowBtnView.follow(this.followBtnView, this.userInfo);
            }

        } else {
            this.followBtnView.setEnabled(true);
        }
    }
}
