/*
 * Publishes a comment for a loaded post once the user passes the login and real-name check.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import android.view.View;

import com.cyvolio.downloadprovider.member.login.realname.LoginChecker;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;

final class PostDetailLoginCommentClickListener implements View.OnClickListener {
    final PostDetailActivity activity;

    PostDetailLoginCommentClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // When interceptForAuth returns true, the comment is not published here;
        // activity.loginCallback is handed to the check to receive its result.
        if (!this.activity.isPostEmpty() && !LoginChecker.getInstance().interceptForAuth(this.activity,LoginFrom.POST_DETAIL_COMMENT,this.activity.loginCallback)) {
            PostDetailActivity.publishComment(this.activity);
        }
    }
}
