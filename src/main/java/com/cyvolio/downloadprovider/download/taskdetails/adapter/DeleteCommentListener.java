/*
 * Deletes the comment chosen in the more-actions dialog, either from the local list only or
 * through the comment model.
 */
package com.cyvolio.downloadprovider.download.taskdetails.adapter;

import android.view.View;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;

final class DeleteCommentListener implements View.OnClickListener {
    final TaskDetailCommentManager owner;

    DeleteCommentListener(TaskDetailCommentManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The network check comes first, so even a local-only removal is refused while offline.
        if (!NetworkUtil.isNetworkAvailable()) {
            XLToast.showToast("无网络连接");
            return;
        }
        CommentInfo commentInfo = this.owner.commentMoreDialog.targetComment;
        if (commentInfo == null) {
            throw new IllegalStateException("comment target is null, call method setTargetComment First");
        }
        if (this.owner.isLocalOnly()) {
            this.owner.removeComment(commentInfo.getBaseCommentInfo().getId());
            XLToast.showToast("删除评论成功");
            return;
        }
        // In this branch the list is left unchanged and no toast is shown. The dialog is not
        // dismissed anywhere in this handler.
        this.owner.commentModel.deleteComment(commentInfo.getBaseCommentInfo().getId());
    }
}
