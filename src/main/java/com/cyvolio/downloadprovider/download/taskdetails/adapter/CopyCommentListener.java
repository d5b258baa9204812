/*
 * Copies the target comment's text to the clipboard from the more-actions dialog. A comment
 * containing a share link is copied together with a newly built share URL for the task and also
 * reported as a share-comment copy. Every copy also reports a plain comment "copy" event.
 */
package com.cyvolio.downloadprovider.download.taskdetails.adapter;

import android.view.View;

import com.cyvolio.common.androidutil.ClipboardUtil;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.util.DownloadError;
import com.cyvolio.downloadprovidershare.ShareLinkService;

final class CopyCommentListener implements View.OnClickListener {
    final TaskDetailCommentManager owner;

    CopyCommentListener(TaskDetailCommentManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.commentMoreDialog.dismiss();
        CommentInfo commentInfo = this.owner.commentMoreDialog.targetComment;
        if (commentInfo == null) {
            throw new IllegalStateException("comment target is null, call method setTargetComment First");
        }
        if (ShareLinkService.containsShareLink(commentInfo.getContent())) {
            // This branch dereferences taskInfo and its task type, so the manager must hold a task
            // whenever a share-link comment is copied.
            String inviteUrl = ShareLinkService.buildShareUrl(this.owner.from, DownloadError.getErrorType(this.owner.taskInfo), "download_comment_list", "", true, this.owner.taskInfo.getTaskId(), this.owner.taskInfo.mTaskType.toString(), this.owner.taskInfo.getTaskDownloadUrl());
            ClipboardUtil.copyText(this.owner.context, commentInfo.getBaseCommentInfo().getContent(), inviteUrl);
            DownloadReporter.reportShareCommentAction(this.owner.from, DownloadError.getErrorType(this.owner.taskInfo), "copy", this.owner.taskInfo);
        } else {
            ClipboardUtil.copyText(this.owner.context, commentInfo.getBaseCommentInfo().getContent(), "text");
        }
        // The comment id becomes a string by appending it to an empty builder.
        DownloadReporter.reportCommentAction(this.owner.from, new StringBuilder().append(commentInfo.getBaseCommentInfo().getId()).toString(), "copy");
    }
}
