/*
 * When the new-task count is positive, clears it both on the observer and in TaskManager. In every
 * case it then refreshes the task list and the tab titles, so the titles are recomputed from the
 * zeroed count.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import com.cyvolio.downloadprovider.download.tasklist.task.TaskManager;

final class ResetCountRunnable implements Runnable {
    final DLCenterActivityFragment.TaskObserver container;

    ResetCountRunnable(DLCenterActivityFragment.TaskObserver container) {
        this.container = container;
    }

    @Override
    public final void run() {
        if (this.container.newTaskCount > 0) {
            this.container.newTaskCount = 0;
            this.container.fragment.refreshTaskList();
            this.container.fragment.refreshTabTitles();
            TaskManager.getInstance().setNewTaskCount(0L);
        }
        this.container.fragment.refreshTaskList();
        this.container.fragment.refreshTabTitles();
    }
}
