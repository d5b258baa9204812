package com.cyvolio.downloadprovider.download.privatespace;

import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskListItem;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.download.tasklist.task.TaskManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Worker step: turns the stored ids into list items. Ids whose task is gone are skipped; the list
 * goes to the page through its handler, and the tasks now count as seen.
 */
final class LoadTasksRunnable implements Runnable {
    final PrivateSpaceActivity activity;
    final List taskIds;

    LoadTasksRunnable(PrivateSpaceActivity activity, List taskIds) {
        this.activity = activity;
        this.taskIds = taskIds;
    }

    @Override
    public void run() {
        List<TaskListItem> items = new ArrayList<>();
        for (Object id : taskIds) {
            DownloadTaskInfo info = TaskManager.getInstance().getTaskInfo((Long) id);
            if (info != null) {
                items.add(new TaskListItem(0, info));
            }
        }
        PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance().unreadState.setUnread(false);
        PrivateSpaceActivity.dispatchTaskList(activity, items);
    }
}
