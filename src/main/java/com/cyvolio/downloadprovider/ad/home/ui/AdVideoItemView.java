package com.cyvolio.downloadprovider.ad.home.ui;

import android.content.Context;

import com.cyvolio.downloadprovider.player.autoplay.VideoPlayerManager;

/**
 * Home feed ad card for a video ad (played muted in the card like the feed's videos).
 */
public final class AdVideoItemView extends HomeAdItemView {
    final VideoPlayerManager playerManager;

    public AdVideoItemView(Context context, VideoPlayerManager playerManager) {
        super(context);
        this.playerManager = playerManager;
    }
}
