/*
 * Handles a tap on the like button for a loaded post. A logged-in user likes it straight away.
 * Otherwise login starts, with a callback that likes the post after a successful login.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import android.view.View;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;

final class PostDetailFavClickListener implements View.OnClickListener {
    final PostDetailActivity activity;

    PostDetailFavClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!this.activity.isPostEmpty()) {
            if (LoginHelper.isLoggedIn()) {
                PostDetailActivity.likePost(this.activity, this.activity.postInfo);
                // The return keeps the login flow from starting for a user who is already logged
                // in.
                return;
            }
            LoginHelper.getInstance().startLogin(this.activity, new PostDetailFavLoginCallback(this), LoginFrom.POST_DETAIL_FAV, null);
        }
    }
}
