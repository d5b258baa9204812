/*
 * Reports a state-one click for the holder's task, then hands action 1 to
 * DownloadTaskCardHolder.handleTaskAction.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadCenterReport;

final class ReportDownloadStateOneClickListener implements View.OnClickListener {
    final DownloadTaskCardHolder holder;

    ReportDownloadStateOneClickListener(final DownloadTaskCardHolder downloadTaskCardHolder) {
        this.holder = downloadTaskCardHolder;
    }

    @Override
    public final void onClick(final View view) {
        // Only the report is skipped when task info is null; the action call below still runs on
        // every click.
        if (this.holder.taskInfo != null) {
            DownloadCenterReport.reportStateOneClick(this.holder.taskInfo, this.holder.getReportFrom());
        }
        DownloadTaskCardHolder.handleTaskAction(this.holder, 1);
    }
}
