/*
 * Runnable that captures the comment text and its target when it is built, and passes both to the
 * manager's sendComment when run, so the send can be deferred.
 */
package com.cyvolio.downloadprovider.download.taskdetails.adapter;

import com.cyvolio.downloadprovider.comment.entity.CommentInfo;

final class CommentShowTask implements Runnable {
    final TaskDetailCommentManager owner;
    final String content;
    final CommentInfo targetComment;

    CommentShowTask(TaskDetailCommentManager taskDetailCommentManager, String str, CommentInfo commentInfo) {
        this.owner = taskDetailCommentManager;
        this.content = str;
        this.targetComment = commentInfo;
    }

    @Override
    public final void run() {
        this.owner.sendComment(this.content, this.targetComment);
    }
}
