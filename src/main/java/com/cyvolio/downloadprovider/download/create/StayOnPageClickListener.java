/*
 * Handles the confirm button of the back-to-origin dialog. It dismisses the dialog, which runs
 * TaskDialogDismissListener, then reports a "remain" click.
 */
package com.cyvolio.downloadprovider.download.create;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class StayOnPageClickListener implements DialogInterface.OnClickListener {
    final ShowTaskCreatedDialogTask owner;

    StayOnPageClickListener(ShowTaskCreatedDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.activity.backOriginDialog.dismiss();
        DownloadReporter.reportBackOriginDialogClick("remain");
    }
}
