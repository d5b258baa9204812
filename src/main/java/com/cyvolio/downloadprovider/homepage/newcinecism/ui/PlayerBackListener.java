/*
 * Sends the player control's back event to the short video card's handleBack, so the card decides
 * what back does during playback.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import com.cyvolio.downloadprovider.player.xmp.ui.PlayerControl;

final class PlayerBackListener implements PlayerControl.OnBackListener {
    final CinecismShortVideoView videoView;

    PlayerBackListener(CinecismShortVideoView cinecismShortVideoView) {
        this.videoView = cinecismShortVideoView;
    }

    @Override
    public final void onBack() {
        this.videoView.handleBack();
    }
}
