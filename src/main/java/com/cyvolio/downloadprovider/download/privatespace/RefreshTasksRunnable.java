package com.cyvolio.downloadprovider.download.privatespace;

/** Reloads the page's list off the main thread. */
final class RefreshTasksRunnable implements Runnable {
    final PrivateSpaceActivity activity;

    RefreshTasksRunnable(PrivateSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadTasks();
    }
}
