package com.cyvolio.downloadprovider.download.privatespace;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.download.center.widget.DeleteTasksDialog;

/** Cancelled: the dialog closes and the selection stays. */
final class DeleteCancelListener implements DialogInterface.OnClickListener {
    final PrivateSpaceActivity activity;
    final DeleteTasksDialog dialog;

    DeleteCancelListener(PrivateSpaceActivity activity, DeleteTasksDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        dialog.dismiss();
    }
}
