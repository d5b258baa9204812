package com.cyvolio.downloadprovider.player.xmp;

/**
 * Callbacks of a ThunderXmpPlayer's playback; subclasses override the ones they need. State codes
 * are XmpMediaPlayer's (0 idle ... 4 playing).
 */
public abstract class PlayerListener {
    public void onPrepared() {
    }

    /** The play may start (e.g. the user allowed mobile data). */
    public void onReady() {
    }

    public void onRenderStart() {
    }

    public void onCompletion() {
    }

    /** The player was asked to stop. */
    public void onStop() {
    }

    /** The player has stopped. */
    public void onStopped() {
    }

    public void onStateChanged(int newState, int oldState) {
    }

    public void onError(String errorInfo, String errorCode) {
    }

    public void onBufferStateChange(XmpMediaPlayer.BufferingState state) {
    }
}
