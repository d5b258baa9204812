package com.cyvolio.downloadprovider.download.recyclebin;

import android.content.DialogInterface;

/**
 * Cancels the delete: the dialog closes and the list stays as it was.
 */
final class DeleteCancelClickListener implements DialogInterface.OnClickListener {
    final RecycleTasksActivity activity;

    DeleteCancelClickListener(RecycleTasksActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RecycleTasksActivity.dismissDialog(this.activity.confirmDialog);
    }
}
