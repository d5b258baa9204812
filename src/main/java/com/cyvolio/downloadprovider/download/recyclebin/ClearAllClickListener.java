package com.cyvolio.downloadprovider.download.recyclebin;

import android.view.View;

import com.cyvolio.downloadprovider.database.entity.RecycledTaskInfo;

import java.util.ArrayList;

/** "Clear" in the title bar asks to empty the whole recycle bin. */
final class ClearAllClickListener implements View.OnClickListener {
    final RecycleTasksActivity activity;

    ClearAllClickListener(RecycleTasksActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showDeleteConfirm(new ArrayList<RecycledTaskInfo>(this.activity.tasks), true);
    }
}
