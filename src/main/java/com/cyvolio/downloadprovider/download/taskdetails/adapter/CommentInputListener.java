/*
 * Handles a quick comment picked in the comment dialog. It records the choice, reports the input
 * event, and sends the comment straight away unless the login checker first requires a login.
 */
package com.cyvolio.downloadprovider.download.taskdetails.adapter;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.member.login.realname.LoginChecker;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.shortvideo.videodetail.CommentDialog;
import com.cyvolio.downloadprovider.shortvideo.videodetail.CommentInput;

final class CommentInputListener implements CommentDialog.OnQuickCommentListener {
    final TaskDetailCommentManager owner;

    CommentInputListener(TaskDetailCommentManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onQuickCommentSelected(CommentInput quickComment) {
        // Stored before the login check so that LoginRetryListener can read this same choice and
        // post it once the user is certified.
        this.owner.commentDialog.selectedQuickComment = quickComment;
        String source = quickComment.source;
        DownloadReporter.reportCommentInput(this.owner.from, "input", source, "comment");
        // Only send right away when no login is required first
        if (!LoginChecker.getInstance().needLogin(this.owner.context, LoginFrom.DL_USER_DISCUSS_DEFAULT, this.owner.loginListener)) {
            this.owner.sendComment(quickComment.text, this.owner.commentDialog.targetComment);
        }
    }
}
