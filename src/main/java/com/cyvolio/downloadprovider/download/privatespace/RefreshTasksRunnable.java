package com.cyvolio.downloadprovider.download.privatespace;

/** Redraws the page's shown tasks with their current state, on the main thread. */
final class RefreshTasksRunnable implements Runnable {
    final PrivateSpaceActivity activity;

    RefreshTasksRunnable(PrivateSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.adapter.notifyDataSetChanged();
            }
        });
    }
}
