/*
 * Handles the view-web action of the task name view. It sends two click reports, then calls
 * onDataChanged on the adapter's callback when an adapter, a task and a callback are all present.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import android.view.View;

import com.cyvolio.downloadprovider.download.taskdetails.TaskDetailAdapter;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.web.website.report.UrlActionReporter;

final class SniffClickListener implements View.OnClickListener {
    final DownloadTaskNameAndIconView_New taskView;

    SniffClickListener(DownloadTaskNameAndIconView_New downloadTaskNameAndIconView_New) {
        this.taskView = downloadTaskNameAndIconView_New;
    }

    @Override
    public final void onClick(View view) {
        // Both reports go out before the null checks, so they are sent even when no adapter or
        // task is bound.
        DownloadTaskNameAndIconView_New.reportEvent("sniff_view_web", this.taskView.taskInfo);
        UrlActionReporter.reportClick("dl_center_detail", this.taskView.url, false);
        if (this.taskView.taskDetailAdapter != null && this.taskView.taskInfo != null) {
            TaskDetailAdapter.Callback listener = this.taskView.taskDetailAdapter.getListener();
            // Without a callback, the click ends after the reports.
            if (listener != null) {
                DownloadTaskInfo info = this.taskView.taskInfo;
                listener.onDataChanged();
            }
        }
    }
}
