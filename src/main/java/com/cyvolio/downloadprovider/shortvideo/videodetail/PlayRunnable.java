/*
 * Deferred task that starts the activity's current playData on its player controller, and does
 * nothing if the controller is null by then.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail;

final class PlayRunnable implements Runnable {
    final ShortMovieDetailActivity activity;

    PlayRunnable(ShortMovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.playerController != null) {
            this.activity.playerController.play(this.activity.playData);
        }
    }
}
