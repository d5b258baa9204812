package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismCommentManager;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.ShortCommentBaseInfo;

/**
 * Results of the short-comment editor's requests. The check for an earlier comment of the user
 * (onCommentPosted / onActionSucceeded with that comment or null) turns the editor into an update of
 * that comment. A sent comment (code 4) or update (code 3) answers "ok" through
 * onActionFailedWithMessage: the editor is then emptied and closed.
 */
final class CommentRequestCallback implements CinecismCommentManager.CommentActionCallback {
    final ShortCommentView commentView;

    CommentRequestCallback(ShortCommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public final void onActionCancelled(int code) {
        XLToast.showToast("发送失败，请稍后重试");
    }

    @Override
    public final void onActionFailed(int code) {
        onActionCancelled(code);
    }

    @Override
    public final void onActionFailedWithMessage(int code, String message) {
        if (!"ok".equals(message)) {
            XLToast.showToast(message == null || message.isEmpty() ? "发送失败，请稍后重试" : message);
            return;
        }
        XLToast.showToast("发送成功");
        this.commentView.commentText = "";
        if (this.commentView.inputText != null) {
            this.commentView.inputText.getText().clear();
        }
        if (this.commentView.closeListener != null) {
            this.commentView.closeListener.onClick(this.commentView.rootView);
        }
        // The comment now exists, so a next send updates it.
        if (this.commentView.videoInfo != null && this.commentView.videoInfo.mediaInfo != null) {
            this.commentView.requester.checkHasCommitComment(this.commentView.videoInfo.mediaInfo.id);
        }
    }

    @Override
    public final void onActionSucceeded(int code, ShortCommentBaseInfo info) {
        onCommentPosted(info);
    }

    @Override
    public final void onCommentPosted(ShortCommentBaseInfo info) {
        if (info == null) {
            this.commentView.isReply = false;
            return;
        }
        this.commentView.isReply = true;
        this.commentView.commentId = (int) info.id;
        if (this.commentView.inputText != null && this.commentView.inputText.getText().length() == 0) {
            this.commentView.inputText.setText(info.content);
        }
    }
}
