package com.cyvolio.downloadprovider.player.xmp;

/** Told when the player enters or leaves full screen. */
public interface FullScreenCallback {
    void onEnterFullScreen();

    void onExitFullScreen();
}
