package com.cyvolio.downloadprovider.download.privatespace;

import android.view.View;

import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskListItem;

/** Checks every row, or clears every check when all are already checked. */
final class SelectAllClickListener implements View.OnClickListener {
    final PrivateSpaceActivity activity;

    SelectAllClickListener(PrivateSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PrivateSpaceAdapter adapter = activity.adapter;
        boolean allChecked = true;
        for (TaskListItem item : adapter.data) {
            if (item != null && !item.isChecked()) {
                allChecked = false;
                break;
            }
        }
        for (TaskListItem item : adapter.data) {
            if (item != null) {
                item.setChecked(!allChecked);
            }
        }
        adapter.notifyDataSetChanged();
        adapter.updateEditState();
    }
}
