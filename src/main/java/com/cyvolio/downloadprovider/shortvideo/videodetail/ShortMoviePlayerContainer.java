/*
 * Player container that hosts the player inside the activity's playerContainer view and sizes the
 * player layout when a player attaches. On attach it copies the video size into the activity, fits
 * the layout height, runs the activity's layout hooks and registers a VideoSizeChangeListener for
 * later size changes.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail;

import android.view.ViewGroup;

import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayer;
import com.cyvolio.downloadprovider.player.xmp.ui.PlayerContainer;

final class ShortMoviePlayerContainer implements PlayerContainer {
    final ShortMovieDetailActivity activity;

    ShortMoviePlayerContainer(ShortMovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDetach(ThunderXmpPlayer player) {
        // A null player is ignored on detach.
        if (player != null) {
            player.detachFromContainer();
        }
    }

    @Override
    public final ViewGroup getContainerLayout() {
        return this.activity.playerContainer;
    }

    @Override
    public final void onAttach(ThunderXmpPlayer player) {
        player.videoViewType = ThunderXmpPlayer.VideoViewType.ADAPTIVE_VIEW_TYPE;
        // onAttach expects a non-null player, and the video size is copied into the activity
        // before any height is computed.
        this.activity.videoWidth = player.videoWidth;
        this.activity.videoHeight = player.videoHeight;
        // Sizing needs the layout and its params; without them, only the size copy and the
        // listener registration happen.
        if (this.activity.playerLayout != null && this.activity.playerLayout.getLayoutParams() != null) {
            int playerHeight = this.activity.getPlayerHeight();
            if (this.activity.playerSizeCallback != null) {
                this.activity.playerSizeCallback.onSizeChanged(this.activity.getMaxPlayerHeight(), this.activity.getPlayerHeight());
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.activity.playerLayout.getLayoutParams();
            params.height = playerHeight;
            params.topMargin = 0;
            // The max height replaces the computed height only when both useMaxHeight and
            // heightAdjustable are set; the top margin is reset to 0 in either case.
            if (this.activity.useMaxHeight && this.activity.heightAdjustable) {
                params.height = this.activity.getMaxPlayerHeight();
            }
            this.activity.playerLayout.requestLayout();
            ShortMovieDetailActivity.onPlayerLayoutChanged(this.activity);
            ShortMovieDetailActivity.applyPlayerLayoutParams(this.activity, params);
            ShortMovieDetailActivity shortMovieDetailActivity = this.activity;
            shortMovieDetailActivity.adjustHeader(shortMovieDetailActivity, shortMovieDetailActivity.headerView);
        }
        // Registered last, after sizing, so size changes reported later go through
        // VideoSizeChangeListener.
        player.videoSizeChangedListener = new VideoSizeChangeListener(this);
    }
}
