package com.cyvolio.downloadprovider.vodnew.playback;

import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;

/**
 * Preparing state, code 6: the source is opening; start is kept until the open completes.
 */
final class StartPlayState extends PlayerState {
    StartPlayState(PlayerCore playerCore) {
        super(playerCore);
    }

    @Override
    public int getStateCode() {
        return 6;
    }

    @Override
    public String getStateName() {
        return "PLAYER_STATE_PREPARING";
    }

    @Override
    public void start() {
        player.log("PLAYER_STATE_PREPARING start, kept until prepared");
        player.startWhenPrepared = true;
    }

    @Override
    public void pause() {
        player.startWhenPrepared = false;
    }

    @Override
    public void seekTo(int msec) {
        player.seekTarget = msec;
    }
}
