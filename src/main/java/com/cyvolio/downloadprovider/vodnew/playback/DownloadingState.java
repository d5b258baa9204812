package com.cyvolio.downloadprovider.vodnew.playback;

import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;

/**
 * Prepared state, code 1: the source is open and not yet started.
 */
final class DownloadingState extends PlayerState {
    DownloadingState(PlayerCore playerCore) {
        super(playerCore);
    }

    @Override
    public int getStateCode() {
        return 1;
    }

    @Override
    public String getStateName() {
        return "PLAYER_STATE_PREPARED";
    }

    @Override
    public void start() {
        player.log("PLAYER_STATE_PREPARED start");
        player.vodPlayer.start();
        player.changeState(2);
    }

    @Override
    public void seekTo(int msec) {
        player.mediaPlayer.seekTo(msec);
    }
}
