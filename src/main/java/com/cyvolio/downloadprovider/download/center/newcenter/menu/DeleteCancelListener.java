/*
 * Handles the cancel button of the delete dialog. It reports the cancel with the task's origin,
 * then closes both the dialog and the more-operations menu it came from.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.menu;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
    final DeleteClickListener deleteListener;

    DeleteCancelListener(DeleteClickListener deleteClickListener) {
        this.deleteListener = deleteClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The report needs the task's origin, so it is skipped when the menu has no task; both
        // dismiss calls run either way.
        if (this.deleteListener.menu.taskInfo != null) {
            DownloadReporter.reportDeleteConfirm("cancel", this.deleteListener.menu.taskInfo.mCreateOrigin);
        }
        dialogInterface.dismiss();
        this.deleteListener.menu.dismiss();
    }
}
