/*
 * Retries a single follow after a login started from a recommended user's follow button: when the
 * login error code is zero it calls follow on the stored view with the stored item, otherwise
 * nothing happens, and the success flag is never consulted.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import com.cyvolio.downloadprovider.homepage.follow.model.FollowItem;
import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;

final class FollowLoginCallback extends LoginResultCallback {
    final FollowItem item;
    final RecommendFollowBaseView view;

    FollowLoginCallback(RecommendFollowBaseView recommendFollowBaseView, FollowItem followItem) {
        this.view = recommendFollowBaseView;
        this.item = followItem;
    }

    @Override
    public final void onResult(boolean success, int errorCode, Object obj) {
        if (errorCode == 0) {
            this.view.follow(this.item);
        }
    }
}
