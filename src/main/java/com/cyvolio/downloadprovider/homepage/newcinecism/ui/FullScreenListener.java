/*
 * Forwards the player control's full-screen changes to the short video card through setFullScreen,
 * passing the new state unchanged.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import com.cyvolio.downloadprovider.player.xmp.ui.PlayerControl;

final class FullScreenListener implements PlayerControl.OnFullScreenListener {
    final CinecismShortVideoView videoView;

    FullScreenListener(CinecismShortVideoView cinecismShortVideoView) {
        this.videoView = cinecismShortVideoView;
    }

    @Override
    public final void onFullScreenChanged(boolean isFullScreen) {
        this.videoView.setFullScreen(isFullScreen);
    }
}
