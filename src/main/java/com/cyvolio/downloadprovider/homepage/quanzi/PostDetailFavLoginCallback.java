/*
 * Finishes a like that was waiting on login, once the login result arrives.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;
import com.cyvolio.downloadprovider.web.base.core.CustomWebView;

final class PostDetailFavLoginCallback extends LoginResultCallback {
    final PostDetailFavClickListener favListener;

    PostDetailFavLoginCallback(PostDetailFavClickListener favListener) {
        this.favListener = favListener;
    }

    @Override
    public final void onResult(boolean success, int enumLoginAction, Object obj) {
        // A failed login does nothing, so the pending like is dropped.
        if (success) {
            if (this.favListener.activity.webView != null) {
                String tag = PostDetailActivity.TAG;
                StringBuilder stringBuilder = new StringBuilder("window.get_userid ");
                LoginHelper.getInstance();
                stringBuilder.append(LoginHelper.getUserId());
                CustomWebView webView = this.favListener.activity.webView;
                LoginHelper.getInstance();
                // Hands the newly logged-in user id to the page's window.get_userid function
                // before the like is sent.
                webView.loadPage("javascript:window.get_userid(" + LoginHelper.getUserId() + ")");
            }
            // The like is sent whether or not the WebView exists, using the activity's current
            // postInfo.
            PostDetailActivity.likePost(this.favListener.activity, this.favListener.activity.postInfo);
        }
    }
}
