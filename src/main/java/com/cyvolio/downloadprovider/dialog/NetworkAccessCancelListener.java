/*
 * Cancel button handler for XLNetworkAccessDlgActivity. In order, it runs the activity's cancel
 * listener if set, reports a cancel click tagged with the activity's type, then finishes the
 * activity.
 */
package com.cyvolio.downloadprovider.dialog;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class NetworkAccessCancelListener implements View.OnClickListener {
    final XLNetworkAccessDlgActivity activity;

    NetworkAccessCancelListener(XLNetworkAccessDlgActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(this.activity.cancelListener != null) {
            this.activity.cancelListener.onClick(view);
        }
        DownloadReporter.reportNetworkDialogClick(this.activity.type, "cancel");
        this.activity.finish();
    }
}
