package com.cyvolio.downloadprovider.download.privatespace;

import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskListItem;

/**
 * A long click starts multi-select; a change of checks updates the edit title, the select-all
 * text and the bottom bar, which works only while something is checked.
 */
final class AdapterListenerImpl implements PrivateSpaceAdapter.AdapterListener {
    final PrivateSpaceActivity activity;

    AdapterListenerImpl(PrivateSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(TaskListItem item) {
        PrivateSpaceActivity.enterEditMode(activity, item);
    }

    @Override
    public void onEditStateChanged(int selectedCount) {
        if (activity.editTitleTv != null) {
            activity.editTitleTv.setText("已选择" + selectedCount + "项");
        }
        if (activity.selectAllView != null) {
            PrivateSpaceActivity.refreshSelectAllText(activity);
        }
        if (activity.bottomBar != null) {
            activity.bottomBar.setEnabled(selectedCount > 0);
        }
    }
}
