/*
 * Keeps per-play statistics for a PlayItem: a play count mirrored onto the item, and how many
 * buffering stalls occurred and how long they lasted, measured on the elapsedRealtime clock.
 */
package com.cyvolio.downloadprovider.player.xmp;

import android.os.SystemClock;

public final class PlayInfo {
    /**
     * Number of START events seen, including repeats.
     */
    int bufferingCount;
    /**
     * Total milliseconds between each START and the END that follows it.
     */
    long bufferingTime;

    PlayItem player;
    public int playCount;
    private long bufferStartTime = 0;
    private XmpMediaPlayer.BufferingState bufferState = null;
    boolean active = false;

    PlayItem.VolumeInfo volumeInfo = null;

    PlayInfo(PlayItem playItem) {
        this.player = playItem;
        // Seeding with the item's current state means buffering that is already underway is
        // counted and timed.
        onBufferStateChange(playItem.bufferingState);
    }

    /**
     * Counts on both this object and the item, so getPlayCount gives the same result either way.
     */
    public final void countPlay() {
        this.playCount++;
        PlayItem playItem = this.player;
        if (playItem != null) {
            playItem.playCount++;
        }
    }

    public final void onBufferStateChange(XmpMediaPlayer.BufferingState bufferingState) {
        new StringBuilder("PlayInfo--onBufferStateChange--").append(bufferingState);
        // A repeated START restarts the timer and counts again, so the earlier open stretch is not
        // timed.
        if (bufferingState == XmpMediaPlayer.BufferingState.START) {
            this.bufferState = XmpMediaPlayer.BufferingState.START;
            this.bufferStartTime = SystemClock.elapsedRealtime();
            this.bufferingCount++;
        } else if (bufferingState == XmpMediaPlayer.BufferingState.END && this.bufferState == XmpMediaPlayer.BufferingState.START) {
            long elapsedRealtime = this.bufferingTime + (SystemClock.elapsedRealtime() - this.bufferStartTime);
            this.bufferingTime = elapsedRealtime;
            this.bufferState = null;
        }
    }

    public final void setVolumeInfo(PlayItem.VolumeInfo volumeInfo) {
        new StringBuilder("setVolumeInfo. volumeInfo: ").append(volumeInfo);
        this.volumeInfo = volumeInfo;
    }

    public final int getPlayCount() {
        PlayItem playItem = this.player;
        // The item's count is used when the item is present, since it can outlive this object.
        return playItem != null ? playItem.playCount : this.playCount;
    }
}
