package com.cyvolio.downloadprovider.download.player.controls;

import com.cyvolio.downloadprovider.download.player.PlayerContext;
import com.cyvolio.downloadprovider.download.player.views.DownloadVodPlayerView;

/**
 * A player panel that acts on the player (tips, ads, popups), besides showing state.
 */
public class BasePlayerController extends BasePlayerPanel {
    public BasePlayerController(PlayerContext playerContext, DownloadVodPlayerView playerView) {
        super(playerContext, playerView);
    }
}
