package com.cyvolio.downloadprovider.download.player.playable;

import android.view.View;

/**
 * Implemented by a list item that hosts the shared player view and receives playback callbacks.
 * Events an item has no use for have empty defaults; the list card and the big card each take
 * the ones they show.
 */
public interface PlayableListener {
    default void onRelease() {
    }

    default void onStop() {
    }

    default void autoPlay() {
    }

    /** An item that only shows a paused state takes playing as not paused. */
    default void setPlaying(boolean b) {
        setPaused(!b);
    }

    void onProgress(int percent);

    default void onBuffer(int percent) {
    }

    default void onPlayUrl(String url) {
    }

    default void onPause() {
    }

    void onResume();

    void attachPlayerView(View playView);

    void detachPlayerView();

    default void setPaused(boolean paused) {
    }

    default void onPlayFinish() {
    }

    default void onPlayError(String message) {
    }

    default void onPlayStateChanged(int state) {
    }

    default void onDlnaAvailable() {
    }

    default void onEnterEditMode() {
    }

    default void onOpenFullPlayer() {
    }
}
