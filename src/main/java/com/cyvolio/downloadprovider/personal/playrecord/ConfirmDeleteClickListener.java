/*
 * Dialog button handler whose flag, fixed at construction, decides whether a click deletes the
 * selected records before the shared confirmation dialog held in confirmDialog is closed.
 */
package com.cyvolio.downloadprovider.personal.playrecord;

import android.content.DialogInterface;

final class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
    final boolean confirmDelete;
    final PlayRecordActivity activity;

    ConfirmDeleteClickListener(PlayRecordActivity activity, boolean z) {
        this.activity = activity;
        this.confirmDelete = z;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // With the flag false the click only dismisses the dialog, so the same class can serve as
        // the cancel button.
        if (this.confirmDelete) {
            this.activity.deleteSelectedRecords();
        }
        PlayRecordActivity.dismissDialog(this.activity.confirmDialog);
    }
}
