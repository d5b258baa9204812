/*
 * Posted refresh that always reloads the task list. Only when the fragment is visible does it call
 * refreshTaskState before the reload.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

final class RefreshIfVisibleRunnable implements Runnable {
    final DLCenterActivityFragment.TaskObserver container;

    RefreshIfVisibleRunnable(DLCenterActivityFragment.TaskObserver container) {
        this.container = container;
    }

    @Override
    public final void run() {
        if (this.container.fragment.isVisible()) {
            this.container.fragment.refreshTaskState();
            this.container.fragment.refreshTaskList();
            return;
        }
        this.container.fragment.refreshTaskList();
    }
}
