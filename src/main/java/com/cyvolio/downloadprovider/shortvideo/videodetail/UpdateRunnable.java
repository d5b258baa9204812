/*
 * Deferred task that runs the activity's scheduled update through the static runScheduledUpdate.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail;

final class UpdateRunnable implements Runnable {
    final ShortMovieDetailActivity activity;

    UpdateRunnable(ShortMovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShortMovieDetailActivity.runScheduledUpdate(this.activity);
    }
}
