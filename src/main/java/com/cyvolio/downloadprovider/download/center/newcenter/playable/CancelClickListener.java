/*
 * Handles the network dialog's cancel button: it runs the caller's cancel listener if one was
 * given, reports the click under "bxbb" with action "cancel", then dismisses the dialog.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.playable;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class CancelClickListener implements View.OnClickListener {
    final PlayableDialogHelper dialog;

    CancelClickListener(PlayableDialogHelper dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.cancelListener != null) {
            dialog.cancelListener.onClick(view);
        }
        DownloadReporter.reportNetworkDialogClick("bxbb", "cancel");
        dialog.dismiss();
    }
}
