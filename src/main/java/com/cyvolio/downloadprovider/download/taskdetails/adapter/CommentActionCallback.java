/*
 * Receives the results of comment actions and applies them to the task-detail comment list. Sent
 * comments are added through the manager, deleted ones are removed by id, and likes are marked on
 * the comment object. Failures become either a manager call or a toast.
 */
package com.cyvolio.downloadprovider.download.taskdetails.adapter;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.CommentModel;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailVideoInfo;

public final class CommentActionCallback extends CommentModel.CommentDataCallback {
    final TaskDetailCommentManager owner;

    public CommentActionCallback(TaskDetailCommentManager taskDetailCommentManager) {
        this.owner = taskDetailCommentManager;
    }

    @Override
    public final void onError(int i, String str) {
        // Only codes 4 and 9 are handled. Code 4 passes its message to the manager, code 9 shows a
        // toast, and any other code is ignored.
        if (i == 4) {
            this.owner.handleCommentError(str);
        } else if (i == 9) {
            XLToast.showToast("删除评论失败");
        }
    }

    @Override
    public final void onCommentSent(CommentInfo commentInfo) {
        XLToast.showToast("发送评论成功");
        this.owner.addSentComment(commentInfo);
    }

    @Override
    public final void onVideoInfoLoaded(String str, DetailVideoInfo detailVideoInfo) {
        super.onVideoInfoLoaded(str, detailVideoInfo);
    }

    @Override
    public final void onCommentLiked(CommentInfo commentInfo) {
        // Only the local comment object is flagged; no list update is made here.
        commentInfo.getBaseCommentInfo().setLiked(true);
    }

    @Override
    public final void onCommentDeleted(long commentId) {
        this.owner.removeComment(commentId);
        XLToast.showToast("删除评论成功");
    }
}
