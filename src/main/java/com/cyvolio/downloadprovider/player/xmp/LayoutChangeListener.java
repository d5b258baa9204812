/*
 * Re-sizes the video view whenever the player view's measured size really changes, caching that
 * size on the player.
 */
package com.cyvolio.downloadprovider.player.xmp;

import android.view.View;

final class LayoutChangeListener implements View.OnLayoutChangeListener {
    final ThunderXmpPlayer player;

    LayoutChangeListener(ThunderXmpPlayer thunderXmpPlayer) {
        this.player = thunderXmpPlayer;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // Layout passes that keep the same width and height are skipped, so adjustVideoViewSize
        // runs only on a real change.
        if (this.player.viewWidth == this.player.playerView.getWidth() && this.player.viewHeight == this.player.playerView.getHeight()) {
            return;
        }
        // The cached size is stored before the resize call, so the resize reads the new values
        // from the player.
        this.player.viewWidth = this.player.playerView.getWidth();
        this.player.viewHeight = this.player.playerView.getHeight();
        this.player.adjustVideoViewSize(this.player.viewWidth, this.player.viewHeight, this.player.videoViewType, this.player.fitMode);
    }
}
