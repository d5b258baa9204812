/*
 * Click handler that forwards to the manager's onRefreshClick, leaving the refresh behaviour
 * entirely to the manager.
 */
package com.cyvolio.downloadprovider.download.taskdetails.adapter;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final TaskDetailCommentManager owner;

    RefreshClickListener(TaskDetailCommentManager owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.owner.onRefreshClick();
    }
}
