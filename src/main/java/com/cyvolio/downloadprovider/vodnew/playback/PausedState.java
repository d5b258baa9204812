package com.cyvolio.downloadprovider.vodnew.playback;

import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;

/**
 * Paused state, code 3: start resumes playing (state 2).
 */
final class PausedState extends PlayerState {
    PausedState(PlayerCore playerCore) {
        super(playerCore);
    }

    @Override
    public int getStateCode() {
        return 3;
    }

    @Override
    public String getStateName() {
        return "PLAYER_STATE_PAUSED";
    }

    @Override
    public void start() {
        player.log("PLAYER_STATE_PAUSED start");
        player.vodPlayer.start();
        player.changeState(2);
    }

    @Override
    public void seekTo(int msec) {
        player.mediaPlayer.seekTo(msec);
    }
}
