/*
 * Base class for playback events: every hook, from progress and buffering to play records, URLs,
 * player events and host resume or pause, is empty, so a subclass overrides only what it uses.
 */
package com.cyvolio.downloadprovider.download.player.playable;

import com.cyvolio.downloadprovider.personal.playrecord.VideoPlayRecord;
import com.cyvolio.downloadprovider.vodnew.player.api.PlayerController;

public abstract class PlayableCallback {
    public void onProgress(int percent) {
    }

    public void onPlayRecord(VideoPlayRecord playRecord) {
    }

    public void onVodEvent(PlayerController event) {
    }

    public void onPlayUrl(String url) {
    }

    public void onBuffer(int percent) {
    }

    public void onHostResume() {
    }

    public void onHostPause() {
    }
}
