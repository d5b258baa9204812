package com.cyvolio.downloadprovider.homepage.album;

import android.view.View;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;

/**
 * "Reply" in a comment's action dialog: closes the dialog and opens the input aimed at that comment,
 * unless it is a local preview that the server does not know yet.
 */
final class ReplyClickListener implements View.OnClickListener {
    final AlbumDetailActivity activity;

    ReplyClickListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.commentDialog.dismiss();
        CommentInfo target = this.activity.commentDialog.targetComment;
        if (target == null) {
            throw new IllegalStateException("comment target is null, call method setTargetComment First");
        }
        if (target.isPreview()) {
            XLToast.showToast("此评论暂时无法回复");
            return;
        }
        AlbumDetailActivity.showCommentInputDialog(this.activity, "回复 " + target.getUserName());
        this.activity.commentInputDialog.setTargetComment(target);
        this.activity.statData.reportDiscussClick(target.getId(), "reply");
    }
}
