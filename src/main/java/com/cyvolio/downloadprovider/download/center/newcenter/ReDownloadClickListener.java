/*
 * Reports a click on a finished task card, then passes action 3 to
 * DownloadTaskCardHolder.handleTaskAction for the same holder.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.report.DownloadCenterReport;

final class ReDownloadClickListener implements View.OnClickListener {
    final DownloadTaskCardHolder holder;

    ReDownloadClickListener(final DownloadTaskCardHolder downloadTaskCardHolder) {
        this.holder = downloadTaskCardHolder;
    }

    @Override
    public final void onClick(final View view) {
        if (this.holder.taskInfo != null) {
            // The origin is overwritten before reporting so the event carries "re_download", and
            // the task info keeps that value afterwards.
            this.holder.taskInfo.mCreateOrigin = "re_download";
            DownloadCenterReport.reportClick("dl_finish_download", "finish", this.holder.getReportFrom(), DownloadCenterReport.getReportTaskType((TaskInfo) this.holder.taskInfo), this.holder.taskInfo.mCreateOrigin);
        }
        // Runs even when task info is null, in which case nothing is reported.
        DownloadTaskCardHolder.handleTaskAction(this.holder, 3);
    }
}
