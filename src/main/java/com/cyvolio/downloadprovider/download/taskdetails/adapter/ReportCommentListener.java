/*
 * Opens the report screen for the comment chosen in the more-actions dialog, then closes the
 * dialog and reports a comment "report" event. When the content holds a share link, it also
 * reports a share-comment "inform" event.
 */
package com.cyvolio.downloadprovider.download.taskdetails.adapter;

import android.view.View;

import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.util.DownloadError;
import com.cyvolio.downloadprovider.personal.user.ReportActivity;
import com.cyvolio.downloadprovidershare.ShareLinkService;

final class ReportCommentListener implements View.OnClickListener {
    final TaskDetailCommentManager owner;

    ReportCommentListener(TaskDetailCommentManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        CommentInfo commentInfo = this.owner.commentMoreDialog.targetComment;
        if (commentInfo == null) {
            throw new IllegalStateException("comment target is null, call method setTargetComment First");
        }
        // Unlike the other dialog actions, this starts the report screen before dismissing the
        // dialog, passing the comment id, source and resource id.
        ReportActivity.start(this.owner.context, -1, commentInfo.getBaseCommentInfo().getId(), this.owner.from, this.owner.resourceId, "other");
        this.owner.commentMoreDialog.dismiss();
        DownloadReporter.reportCommentAction(this.owner.from, new StringBuilder().append(commentInfo.getBaseCommentInfo().getId()).toString(), "report");
        if (ShareLinkService.containsShareLink(commentInfo.getContent())) {
            DownloadReporter.reportShareCommentAction(this.owner.from, DownloadError.getErrorType(this.owner.taskInfo), "inform", this.owner.taskInfo);
        }
    }
}
