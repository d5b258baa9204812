/*
 * Handles the network dialog's confirm button in the same order as the cancel path: the caller's
 * confirm listener runs first if present, then the click is reported and the dialog closes.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.playable;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class ConfirmClickListener implements View.OnClickListener {
    final PlayableDialogHelper dialog;

    ConfirmClickListener(PlayableDialogHelper dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onClick(view);
        }
        DownloadReporter.reportNetworkDialogClick("bxbb", "comfirm");
        dialog.dismiss();
    }
}
