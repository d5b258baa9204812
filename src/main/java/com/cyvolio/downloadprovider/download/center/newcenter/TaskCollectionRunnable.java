/*
 * Applies a batch of changed task ids to the download center. The downloading and finished pages
 * both update those tasks, and the header refreshes, hiding its finish tip when no newly finished
 * ids are pending. Only while the fragment is visible is the scheduler's callback notified and the
 * list and storage view refreshed.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;

import java.util.Collection;

final class TaskCollectionRunnable implements Runnable {
    final DLCenterActivityFragment.TaskObserver container;
    final Collection taskIds;

    TaskCollectionRunnable(DLCenterActivityFragment.TaskObserver container, Collection taskIds) {
        this.container = container;
        this.taskIds = taskIds;
    }

    @Override
    public final void run() {
        // Either page may still be null before the pager creates it, so each one is checked
        // separately.
        if (this.container.fragment.pagerAdapter != null) {
            if (this.container.fragment.pagerAdapter.downloadingPage != null) {
                this.container.fragment.pagerAdapter.downloadingPage.updateTasks(this.taskIds);
            }
            if (this.container.fragment.pagerAdapter.finishedPage != null) {
                this.container.fragment.pagerAdapter.finishedPage.updateTasks(this.taskIds);
            }
        }
        if (this.container.fragment.headerView != null) {
            this.container.fragment.headerView.refresh();
            if (CollectionUtils.isEmpty(this.container.fragment.newlyFinishedTaskIds)) {
                this.container.fragment.headerView.hideFinishTip();
            }
        }
        // While hidden, the fragment skips the callback notification, the list rebuild and the
        // storage figures.
        if (this.container.fragment.isVisible()) {
            DownloadTaskManager instance = DownloadTaskManager.getInstance();
            Collection collection = this.taskIds;
            if (instance.taskScheduler.getTaskCallback() != null) {
                instance.taskScheduler.getTaskCallback().notifyTasksChanged(collection);
            }
            this.container.fragment.refreshTaskList();
            this.container.fragment.updateStorageView();
        }
    }
}
