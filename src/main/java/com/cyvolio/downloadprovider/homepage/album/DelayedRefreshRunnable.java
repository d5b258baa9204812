/*
 * Deferred scroll to the comments that runs only if the activity is still alive and its adapter
 * and recyclerView exist, since a posted Runnable can run after the activity is finishing or
 * destroyed.
 */
package com.cyvolio.downloadprovider.homepage.album;

final class DelayedRefreshRunnable implements Runnable {
    final AlbumDetailActivity activity;

    DelayedRefreshRunnable(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.isDestroyed() || activity.isFinishing() || activity.adapter == null || activity.recyclerView == null) {
            return;
        }
        activity.scrollToComment();
    }
}
