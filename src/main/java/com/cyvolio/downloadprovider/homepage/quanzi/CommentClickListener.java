/*
 * On a click on the comment icon, scrolls the post's web page to its comments through a JavaScript
 * call, then reports the click.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import android.view.View;

final class CommentClickListener implements View.OnClickListener {
    final PostDetailActivity activity;

    CommentClickListener(PostDetailActivity postDetailActivity) {
        this.activity = postDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // The JS call runs only once post info has loaded and the web view exists; the stat is
        // reported either way.
        if (!this.activity.isPostEmpty() && this.activity.webView != null) {
            this.activity.webView.loadUrl("javascript:window.comment_position()");
        }
        CircleStatReporter.reportCircleDetailBottomClick(this.activity.circleName, this.activity.circleId, this.activity.postId, "comment_cnt");
    }
}
