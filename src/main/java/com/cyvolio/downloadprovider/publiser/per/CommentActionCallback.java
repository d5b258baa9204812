/*
 * Reacts to the results of comment operations started by the history fragment. It updates the
 * fragment's comment input bar and comment list, shows toasts, and reports send outcomes through
 * RecommendStatReporter. A successful send resets the input bar and clears the draft keyed by the
 * replied-to comment's id. A failed send re-enables sending only when text remains in the bar. A
 * delete result either removes the comment from the fragment or shows a failure toast.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.text.TextUtils;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.comment.entity.TargetCommentInfo;
import com.cyvolio.downloadprovider.homepage.recommend.RecommendStatReporter;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.CommentModel;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailVideoInfo;

final class CommentActionCallback extends CommentModel.CommentDataCallback {
    final HistoryDynamicItemFragment fragment;

    CommentActionCallback(HistoryDynamicItemFragment historyDynamicItemFragment) {
        this.fragment = historyDynamicItemFragment;
    }

    @Override
    public final void onVideoInfoLoaded(String id, DetailVideoInfo detailVideoInfo) {
        super.onVideoInfoLoaded(id, detailVideoInfo);
    }

    @Override
    public final void onCommentSent(CommentInfo commentInfo) {
        XLToast.showToast("发送评论成功");
        // Calling finishSend(false), then disabling send and clearing the text, leaves the bar
        // empty and idle for the next comment.
        this.fragment.commentInputBar.finishSend(false);
        this.fragment.commentInputBar.setSendEnabled(false);
        this.fragment.commentInputBar.setInputText("");
        TargetCommentInfo targetCommentInfo = null;
        if (commentInfo.getTargetCommentList() != null) {
            targetCommentInfo = (TargetCommentInfo) commentInfo.getTargetCommentList().get(0);
        }
        // The value -1 is used when the comment has no target list, so both removeDraft(-1) and
        // the report get that value. A reply whose first target has id 42 uses 42 instead.
        long targetId = -1;
        if (targetCommentInfo != null) {
            targetId = targetCommentInfo.getId();
        }
        this.fragment.commentInputBar.removeDraft(targetId);
        RecommendStatReporter.reportCommentSend(String.valueOf(targetId), commentInfo.getSourceId(),
                HistoryDynamicItemFragment.getReportType(commentInfo.getType()), "" + commentInfo.getId(), "success", "");
    }

    @Override
    public final void onCommentDeleted(long commentId) {
        HistoryDynamicItemFragment.removeComment(this.fragment, commentId);
        XLToast.showToast("删除评论成功");
    }

    @Override
    public final void onCommentLiked(CommentInfo commentInfo) {
        commentInfo.setLiked(true);
    }

    // type 4: sending a comment failed, type 9: deleting a comment failed
    @Override
    public final void onCommentFailed(int type, String errorMessage) {
        if (type == 4) {
            this.fragment.commentInputBar.finishSend(false);
            // The send button follows the remaining text: empty input keeps it disabled, and any
            // text lets the user retry.
            if (TextUtils.isEmpty(this.fragment.commentInputBar.getInputText())) {
                this.fragment.commentInputBar.setSendEnabled(false);
            } else {
                this.fragment.commentInputBar.setSendEnabled(true);
            }
            CommentInfo commentInfo = this.fragment.commentInputBar.targetComment;
            String sourceId = commentInfo.getSourceId();
            // The failure report puts the input bar's target comment id in the first field and
            // leaves the comment id empty. The success report instead sends the new comment's id.
            RecommendStatReporter.reportCommentSend("" + commentInfo.getId(), sourceId,
                    HistoryDynamicItemFragment.getReportType(commentInfo.getType()), "", "fail", errorMessage);
        } else if (type == 9) {
            XLToast.showToast("删除评论失败");
        }
    }
}
