package com.cyvolio.downloadprovider.download.recyclebin;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.database.entity.RecycledTaskInfo;

import java.util.List;

/**
 * Confirms the delete: everything when clearing the bin, else the tasks asked for.
 */
final class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    final RecycleTasksActivity activity;
    final boolean clearAll;
    final List<RecycledTaskInfo> tasks;

    DeleteConfirmClickListener(RecycleTasksActivity activity, boolean clearAll, List<RecycledTaskInfo> tasks) {
        this.activity = activity;
        this.clearAll = clearAll;
        this.tasks = tasks;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.clearAll) {
            RecycleTasksActivity.clearAllTasks(this.activity);
        } else {
            this.activity.removeTasks(this.tasks);
        }
        RecycleTasksActivity.dismissDialog(this.activity.confirmDialog);
    }
}
