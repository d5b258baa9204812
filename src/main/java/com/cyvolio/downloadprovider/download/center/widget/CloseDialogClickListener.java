/*
 * Handles the close button of TrySpeedSuccessDialog: it reports the click with the task's origin,
 * the result "success", the checkbox state and the action "close", then dismisses the dialog.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class CloseDialogClickListener implements View.OnClickListener {
    final TrySpeedSuccessDialog dialog;

    CloseDialogClickListener(TrySpeedSuccessDialog trySpeedSuccessDialog) {
        this.dialog = trySpeedSuccessDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A null task reports an empty origin, and a null checkbox counts as unchecked.
        DownloadReporter.reportSpeedDialogClick(this.dialog.taskInfo == null ? "" : this.dialog.taskInfo.mCreateOrigin, "success", this.dialog.collectCheckBox != null && this.dialog.collectCheckBox.isChecked(), "close");
        this.dialog.dismiss();
    }
}
