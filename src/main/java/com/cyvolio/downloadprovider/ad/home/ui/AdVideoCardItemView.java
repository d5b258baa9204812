package com.cyvolio.downloadprovider.ad.home.ui;

import android.content.Context;

import com.cyvolio.downloadprovider.player.autoplay.VideoPlayerManager;

/**
 * Home feed ad card for a video ad in the large card style.
 */
public final class AdVideoCardItemView extends HomeAdItemView {
    final VideoPlayerManager playerManager;

    public AdVideoCardItemView(Context context, VideoPlayerManager playerManager) {
        super(context);
        this.playerManager = playerManager;
    }
}
