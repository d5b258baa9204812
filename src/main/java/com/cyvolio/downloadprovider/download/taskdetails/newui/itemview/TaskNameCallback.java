/*
 * Dismiss callback for a popup of the task name view; on dismissal it calls the view's
 * handleDismiss.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import com.cyvolio.downloadprovider.download.tasklist.list.widget.popup.PopupController;

final class TaskNameCallback implements PopupController.DismissCallback {
    final DownloadTaskNameAndIconView_New taskView;

    TaskNameCallback(DownloadTaskNameAndIconView_New downloadTaskNameAndIconView_New) {
        this.taskView = downloadTaskNameAndIconView_New;
    }

    @Override
    public final void onDismiss() {
        this.taskView.handleDismiss();
    }
}
