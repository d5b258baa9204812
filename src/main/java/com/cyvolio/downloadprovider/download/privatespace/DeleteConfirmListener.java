package com.cyvolio.downloadprovider.download.privatespace;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.download.center.widget.DeleteTasksDialog;

/** Confirmed: the checked tasks leave the space and are deleted. */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final PrivateSpaceActivity activity;
    final DeleteTasksDialog dialog;

    DeleteConfirmListener(PrivateSpaceActivity activity, DeleteTasksDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        dialog.dismiss();
        PrivateSpaceActivity.removeSelectedTasks(activity, true);
    }
}
