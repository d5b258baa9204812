package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.report.DownloadCenterReport;

/**
 * Reports a retry click on a failed task, then runs the retry action 3.
 */
final class FailRetryClickListener implements View.OnClickListener {
    final DownloadTaskCardHolder holder;

    FailRetryClickListener(final DownloadTaskCardHolder downloadTaskCardHolder) {
        this.holder = downloadTaskCardHolder;
    }

    @Override
    public final void onClick(final View view) {
        // Without task info the report is skipped, yet the retry action still runs.
        if (this.holder.taskInfo != null) {
            DownloadCenterReport.reportClick("dl_fail_retry", "fail", this.holder.getReportFrom(), DownloadCenterReport.getReportTaskType((TaskInfo) this.holder.taskInfo), this.holder.taskInfo.mCreateOrigin);
        }
        // Runs the retry action, as ReDownloadClickListener does; only the report differs.
        DownloadTaskCardHolder.handleTaskAction(this.holder, 3);
    }
}
