/*
 * Toggles the task name view's detail section between expanded and collapsed. It then passes the
 * resulting state to any registered expand listener.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpReporter;

final class ExpandClickListener implements View.OnClickListener {
    final DownloadTaskNameAndIconView_New taskView;

    ExpandClickListener(DownloadTaskNameAndIconView_New downloadTaskNameAndIconView_New) {
        this.taskView = downloadTaskNameAndIconView_New;
    }

    @Override
    public final void onClick(View view) {
        String tag = DownloadTaskNameAndIconView_New.TAG;
        // Only the collapsing branch sends the speed-up and dl_detail_expand reports. The
        // expanding branch sends none.
        if (this.taskView.expanded) {
            this.taskView.collapseContent();
            if (this.taskView.taskDetailAdapter != null) {
                SuperSpeedUpReporter.reportTaskDetailShow(this.taskView.taskInfo, this.taskView.taskDetailAdapter.sourceName);
            }
            DownloadReporter.reportEvent("dl_detail_expand", this.taskView.taskInfo);
        } else {
            this.taskView.expandContent();
        }
        // This runs after the toggle, so onExpandChanged gets whatever expanded holds once
        // collapseContent or expandContent has run.
        if (this.taskView.expandListener != null) {
            this.taskView.expandListener.onExpandChanged(this.taskView.expanded);
        }
    }
}
