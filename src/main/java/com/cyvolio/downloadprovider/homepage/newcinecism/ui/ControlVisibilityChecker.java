/*
 * Gesture callback that lets the player control ask the short video card whether its controls may
 * appear; the answer comes straight from the card.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import com.cyvolio.downloadprovider.player.xmp.ui.PlayerControl;

final class ControlVisibilityChecker implements PlayerControl.PlayerGestureCallback {
    final CinecismShortVideoView videoView;

    ControlVisibilityChecker(CinecismShortVideoView cinecismShortVideoView) {
        this.videoView = cinecismShortVideoView;
    }

    @Override
    public final boolean canShowControl() {
        return this.videoView.canShowControl();
    }
}
