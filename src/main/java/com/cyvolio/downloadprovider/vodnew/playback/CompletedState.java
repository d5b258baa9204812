package com.cyvolio.downloadprovider.vodnew.playback;

import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;

/**
 * Completed state, code 5: start plays again from the start; a seek moves to paused at that position.
 */
final class CompletedState extends PlayerState {
    CompletedState(PlayerCore playerCore) {
        super(playerCore);
    }

    @Override
    public int getStateCode() {
        return 5;
    }

    @Override
    public String getStateName() {
        return "PLAYER_STATE_PLAYBACK_COMPLETED";
    }

    @Override
    public void start() {
        player.log("PLAYER_STATE_PLAYBACK_COMPLETED start, from 0");
        player.mediaPlayer.seekTo(0);
        player.vodPlayer.start();
        player.changeState(2);
    }

    @Override
    public void seekTo(int msec) {
        player.mediaPlayer.seekTo(msec);
        player.changeState(3);
    }

    @Override
    public void setDataSource(VodTaskInfo info) {
        player.doStop();
        player.taskInfo = info;
    }
}
