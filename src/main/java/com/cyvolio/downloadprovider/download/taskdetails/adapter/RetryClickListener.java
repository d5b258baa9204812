/*
 * Click handler that forwards to the manager's onRetryClick, leaving the retry behaviour entirely
 * to the manager.
 */
package com.cyvolio.downloadprovider.download.taskdetails.adapter;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    final TaskDetailCommentManager owner;

    public RetryClickListener(TaskDetailCommentManager taskDetailCommentManager) {
        this.owner = taskDetailCommentManager;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onRetryClick();
    }
}
