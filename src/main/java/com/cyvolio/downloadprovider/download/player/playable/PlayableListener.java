package com.cyvolio.downloadprovider.download.player.playable;

import android.view.View;

/**
 * Implemented by a list item that hosts the shared player view and receives playback callbacks.
 */
public interface PlayableListener {
    void onRelease();

    void onStop();

    void autoPlay();

    void setPlaying(boolean b);

    void onProgress(int percent);

    void onBuffer(int percent);

    void onPlayUrl(String url);

    void onPause();

    void onResume();

    void attachPlayerView(View playView);

    void detachPlayerView();
}
