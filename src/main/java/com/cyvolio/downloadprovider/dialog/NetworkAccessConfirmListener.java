/*
 * Confirm button handler for XLNetworkAccessDlgActivity. It runs the activity's confirm listener
 * if set, then clears the activity's static pending tasks, reports the confirm click with the
 * activity's type and finishes the activity.
 */
package com.cyvolio.downloadprovider.dialog;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class NetworkAccessConfirmListener implements View.OnClickListener {
    final XLNetworkAccessDlgActivity activity;

    NetworkAccessConfirmListener(XLNetworkAccessDlgActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(this.activity.confirmListener != null) {
            this.activity.confirmListener.onClick(view);
        }

        XLNetworkAccessDlgActivity.clearPendingTasks();
        DownloadReporter.reportNetworkDialogClick(this.activity.type, "comfirm");
        this.activity.finish();
    }
}
