/*
 * Handles the close control of the trial dialog. It only reports a "close" click tagged with
 * fromPage and does nothing else itself.
 */
package com.cyvolio.downloadprovider.download.create;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class CloseClickListener implements View.OnClickListener {
    final ThunderTaskActivity activity;
    final String fromPage;

    CloseClickListener(ThunderTaskActivity activity, String fromPage) {
        this.activity = activity;
        this.fromPage = fromPage;
    }

    @Override
    public final void onClick(View v) {
        DownloadReporter.reportTrialDialogClick(this.fromPage, "close");
    }
}
