/*
 * Wraps the manager's refreshComments call in a Runnable so that a comment reload can be scheduled
 * to run later.
 */
package com.cyvolio.downloadprovider.download.taskdetails.adapter;

final class CommentRefreshTask implements Runnable {
    final TaskDetailCommentManager owner;

    CommentRefreshTask(TaskDetailCommentManager taskDetailCommentManager) {
        this.owner = taskDetailCommentManager;
    }

    @Override
    public final void run() {
        this.owner.refreshComments();
    }
}
