package com.cyvolio.downloadprovider.download.player.controls;

import com.cyvolio.downloadprovider.download.player.PlayerContext;
import com.cyvolio.downloadprovider.download.player.views.DownloadVodPlayerView;

/**
 * A player controller that shows a dialog over the player and is told when it closes.
 */
public abstract class PopupPanelController extends BasePlayerController {
    public PopupPanelController(PlayerContext playerContext, DownloadVodPlayerView playerView) {
        super(playerContext, playerView);
    }

    /** The dialog shown by showPopup was closed. */
    protected abstract void onPopupDismissed();
}
