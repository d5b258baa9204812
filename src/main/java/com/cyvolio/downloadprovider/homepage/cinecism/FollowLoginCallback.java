/*
 * Continues a follow request after a login attempt, for the author whose uid and user info it was
 * built with. A non-zero result code or an empty uid marks the author as not followed. Otherwise
 * the page is given the logged-in user id. The author is then either shown as already followed, or
 * followed now.
 */
package com.cyvolio.downloadprovider.homepage.cinecism;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.web.base.core.CustomWebView;

final class FollowLoginCallback extends LoginResultCallback {
    final CinecismDetailActivity activity;
    final VideoUserInfo userInfo;
    final String uid;

    FollowLoginCallback(CinecismDetailActivity cinecismDetailActivity, String str, VideoUserInfo videoUserInfo) {
        this.activity = cinecismDetailActivity;
        this.uid = str;
        this.userInfo = videoUserInfo;
    }

    @Override
    public final void onResult(boolean z, int i, Object obj) {
        if (i != 0 || TextUtils.isEmpty(this.uid)) {
            CinecismDetailActivity.updateFollowState(this.activity, false);
            return;
        }
        if (this.activity.webView != null) {
            CustomWebView webView = this.activity.webView;
            LoginHelper.getInstance();
            webView.loadPage("javascript:window.get_userid(" + LoginHelper.getUserId() + ")");
        }
        // The uid must parse as a long here; a non-numeric uid makes Long.valueOf throw
        // NumberFormatException.
        if (FollowManager2.getInstance().isFollowing(Long.valueOf(this.uid).longValue())) {
            CinecismDetailActivity.updateFollowState(this.activity, true);
        } else {
            CinecismDetailActivity.followUser(this.activity, this.userInfo);
        }
    }
}
