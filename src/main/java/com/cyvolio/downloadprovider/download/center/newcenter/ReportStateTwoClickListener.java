/*
 * Reports a state-two click for the holder's task, then hands action 2 to
 * DownloadTaskCardHolder.handleTaskAction.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadCenterReport;

final class ReportStateTwoClickListener implements View.OnClickListener {
    final DownloadTaskCardHolder holder;

    ReportStateTwoClickListener(final DownloadTaskCardHolder downloadTaskCardHolder) {
        this.holder = downloadTaskCardHolder;
    }

    @Override
    public final void onClick(final View view) {
        // The null check guards only the report, which takes the task info; the action call is
        // unconditional.
        if (this.holder.taskInfo != null) {
            DownloadCenterReport.reportStateTwoClick(this.holder.taskInfo, this.holder.getReportFrom());
        }
        DownloadTaskCardHolder.handleTaskAction(this.holder, 2);
    }
}
