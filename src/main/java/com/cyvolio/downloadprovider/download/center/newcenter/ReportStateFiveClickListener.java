/*
 * Reports a state-five click for the holder's task, then hands action 5 to
 * DownloadTaskCardHolder.handleTaskAction.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadCenterReport;

final class ReportStateFiveClickListener implements View.OnClickListener {
    final DownloadTaskCardHolder holder;

    ReportStateFiveClickListener(final DownloadTaskCardHolder downloadTaskCardHolder) {
        this.holder = downloadTaskCardHolder;
    }

    @Override
    public final void onClick(final View view) {
        if (this.holder.taskInfo != null) {
            DownloadCenterReport.reportStateFiveClick(this.holder.taskInfo, this.holder.getReportFrom());
        }
        // The report call always comes first; with null task info nothing is reported and only
        // this action call runs.
        DownloadTaskCardHolder.handleTaskAction(this.holder, 5);
    }
}
