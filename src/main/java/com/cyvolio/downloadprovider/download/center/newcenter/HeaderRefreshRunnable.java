/*
 * Posted task that refreshes the fragment's header through the task observer, skipping the call
 * while the header has not been created.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

final class HeaderRefreshRunnable implements Runnable {
    final DLCenterActivityFragment.TaskObserver container;

    HeaderRefreshRunnable(DLCenterActivityFragment.TaskObserver container) {
        this.container = container;
    }

    @Override
    public final void run() {
        if (this.container.fragment.headerView != null) {
            this.container.fragment.headerView.refresh();
        }
    }
}
