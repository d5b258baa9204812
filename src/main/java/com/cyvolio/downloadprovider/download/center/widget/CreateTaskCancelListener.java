/*
 * Cancel button handler for CreateTaskDialog that reports a "cancel" click for the download list
 * and then dismisses the dialog without starting anything.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class CreateTaskCancelListener implements View.OnClickListener {
    final CreateTaskDialog dialog;

    CreateTaskCancelListener(CreateTaskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DownloadReporter.reportCreateTaskClick("cancel", "downloadlist");
        this.dialog.dismiss();
    }
}
