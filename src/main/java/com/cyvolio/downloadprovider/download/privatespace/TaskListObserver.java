package com.cyvolio.downloadprovider.download.privatespace;

import android.arch.lifecycle.Observer;

import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskListItem;

/** A change in the download center's task list may touch private tasks, so the page redraws them. */
final class TaskListObserver implements Observer<TaskListItem> {
    final PrivateSpaceActivity activity;

    TaskListObserver(PrivateSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(TaskListItem item) {
        activity.loadTasksAsync();
    }
}
