/*
 * Click handler for the cancel entry of the comment's more-actions dialog. It closes the dialog,
 * then requires a target comment, throwing if none is set. When that comment contains a share
 * link, it reports a share-comment "cancel" event with the task's error type.
 */
package com.cyvolio.downloadprovider.download.taskdetails.adapter;

import android.view.View;

import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.util.DownloadError;
import com.cyvolio.downloadprovidershare.ShareLinkService;

final class CancelShareListener implements View.OnClickListener {
    final TaskDetailCommentManager owner;

    CancelShareListener(TaskDetailCommentManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.commentMoreDialog.dismiss();
        CommentInfo commentInfo = this.owner.commentMoreDialog.targetComment;
        if (commentInfo == null) {
            throw new IllegalStateException("comment target is null, call method setTargetComment First");
        }
        // Comments without a share link produce no report, but the dialog has already been closed
        // by this point.
        if (ShareLinkService.containsShareLink(commentInfo.getContent())) {
            DownloadReporter.reportShareCommentAction(this.owner.from, DownloadError.getErrorType(this.owner.taskInfo), "cancel", this.owner.taskInfo);
        }
    }
}
