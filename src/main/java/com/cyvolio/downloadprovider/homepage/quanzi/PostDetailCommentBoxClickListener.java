/*
 * When a post is loaded, opens the comment dialog from the bottom comment box and clears the
 * target comment, so the comment is aimed at the post itself.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import android.view.View;

import com.cyvolio.downloadprovider.comment.entity.CommentInfo;

final class PostDetailCommentBoxClickListener implements View.OnClickListener {
    final PostDetailActivity activity;

    PostDetailCommentBoxClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!this.activity.isPostEmpty()) {
            PostDetailActivity.showCommentDialog(this.activity);
            this.activity.commentDialog.setTargetComment((CommentInfo) null);
        }

        // The stat is reported on every tap, even when no post is loaded.
        CircleStatReporter.reportCircleDetailBottomClick(this.activity.circleName, this.activity.circleId, this.activity.postId, "comment_box");
    }
}
