/*
 * Deferred task that resets the player control bar and then stops playback through the player
 * controller, skipping any step whose object is null.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail;

final class StopPlaybackRunnable implements Runnable {
    final ShortMovieDetailActivity activity;

    StopPlaybackRunnable(ShortMovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.playerControlBar != null) {
            this.activity.playerControlBar.reset();
        }
        if (this.activity.playerController != null) {
            this.activity.playerController.stopPlay(true);
        }
    }
}
