/*
 * Posted refresh that reloads the fragment's task list only while the fragment is visible;
 * otherwise the run does nothing.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

final class VisibleRefreshRunnable implements Runnable {
    final DLCenterActivityFragment.TaskObserver container;

    VisibleRefreshRunnable(DLCenterActivityFragment.TaskObserver container) {
        this.container = container;
    }

    @Override
    public final void run() {
        if (this.container.fragment.isVisible()) {
            this.container.fragment.refreshTaskList();
        }
    }
}
