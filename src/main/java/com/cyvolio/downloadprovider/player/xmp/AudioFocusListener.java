/*
 * Pauses the player when audio focus is lost and resumes it on regain, but only if this listener
 * was the one that paused it.
 */
package com.cyvolio.downloadprovider.player.xmp;

import android.media.AudioManager;

final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final ThunderXmpPlayer player;

    AudioFocusListener(ThunderXmpPlayer thunderXmpPlayer) {
        this.player = thunderXmpPlayer;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int i) {
        switch (i) {
            // AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK is ignored, so playback continues at its current
            // volume.
            case -3:
                return;
            case -2:
                // Remembering whether playback was running means a later gain resumes only what
                // this listener paused, not something the user had stopped.
                this.player.pausedByFocus = this.player.isPlaying();
                if (this.player.pausedByFocus) {
                    this.player.pauseForFocusLoss();
                    return;
                }
                return;
            case -1:
                this.player.pausedByFocus = this.player.isPlaying();
                if (this.player.pausedByFocus) {
                    this.player.pauseForFocusLoss();
                    return;
                }
                return;
            case 0:
            default:
                return;
            case 1:
                // The flag is cleared before resuming, so a repeated gain event does not resume a
                // second time.
                if (this.player.pausedByFocus) {
                    this.player.pausedByFocus = false;
                    this.player.resumeAfterFocusGain();
                    return;
                }
                return;
        }
    }
}
