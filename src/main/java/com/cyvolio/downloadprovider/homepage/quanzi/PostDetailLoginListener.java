/*
 * Publishes the pending comment after the real-name check reports back. An uncertified result
 * drops the comment without any message to the user.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import com.cyvolio.downloadprovider.member.login.realname.AuthStatus;
import com.cyvolio.downloadprovider.member.login.realname.RealNameAuthCallback;

final class PostDetailLoginListener extends RealNameAuthCallback {
    final PostDetailActivity activity;

    PostDetailLoginListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(AuthStatus authStatus) {
        if (authStatus.isCertified) {
            PostDetailActivity.publishComment(this.activity);
        }
    }
}
