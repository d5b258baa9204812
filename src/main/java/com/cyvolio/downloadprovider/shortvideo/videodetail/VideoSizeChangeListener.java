/*
 * Listener for video size reports from the player that refits the player layout of the owning
 * activity, which it reaches through its container. A new size is stored first. Refitting happens
 * only in normal inline mode, either directly here when resizing is allowed or through
 * handleVideoSizeChange otherwise.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail;

import android.media.MediaPlayer;
import android.view.ViewGroup;

final class VideoSizeChangeListener implements MediaPlayer.OnVideoSizeChangedListener {
    final ShortMoviePlayerContainer container;

    VideoSizeChangeListener(ShortMoviePlayerContainer container) {
        this.container = container;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Repeated reports of the same width and height are ignored.
        if (this.container.activity.videoWidth != width || this.container.activity.videoHeight != height) {
            // The size is saved even in full-screen or floating mode, so a later report of that
            // same size does not refit the layout.
            this.container.activity.videoWidth = width;
            this.container.activity.videoHeight = height;
            // Full-screen and floating modes skip the refit, and so does a null controller.
            if (this.container.activity.playerController != null && !this.container.activity.playerController.isFullScreen() && !this.container.activity.playerController.isFloating()) {
                int curPlayHeight = this.container.activity.getPlayerHeight();
                if (this.container.activity.playerSizeCallback != null) {
                    this.container.activity.playerSizeCallback.onSizeChanged(this.container.activity.getMaxPlayerHeight(), this.container.activity.getPlayerHeight());
                }
                // Direct resizing needs both resizeOnSizeChange and heightAdjustable; when
                // useMaxHeight is also set, the max height replaces the computed height.
                if (this.container.activity.resizeOnSizeChange && this.container.activity.heightAdjustable) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.container.activity.playerLayout.getLayoutParams();
                    params.height = curPlayHeight;
                    params.topMargin = 0;
                    if (this.container.activity.useMaxHeight && this.container.activity.heightAdjustable) {
                        params.height = this.container.activity.getMaxPlayerHeight();
                        params.topMargin = 0;
                    }
                    this.container.activity.playerLayout.requestLayout();
                    // Same hook order as on attach, plus onPlayerResized and onVideoResized; the
                    // return keeps handleVideoSizeChange from running as well.
                    ShortMovieDetailActivity.onPlayerLayoutChanged(this.container.activity);
                    ShortMovieDetailActivity.applyPlayerLayoutParams(this.container.activity, params);
                    this.container.activity.onPlayerResized();
                    this.container.activity.adjustHeader(this.container.activity, this.container.activity.headerView);
                    ShortMovieDetailActivity.onVideoResized(this.container.activity);
                    return;
                }
                ShortMovieDetailActivity.handleVideoSizeChange(this.container.activity);
            }
        }
    }
}
