package com.cyvolio.downloadprovider.vodnew.playback;

import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;

/**
 * Initialized state, code 4: a task is set; prepareAsync opens the play url and moves to state 6.
 */
final class ReadyState extends PlayerState {
    ReadyState(PlayerCore playerCore) {
        super(playerCore);
    }

    @Override
    public int getStateCode() {
        return 4;
    }

    @Override
    public String getStateName() {
        return "PLAYER_STATE_INITIALIZED";
    }

    @Override
    public void setDataSource(VodTaskInfo info) {
        player.log("PLAYER_STATE_INITIALIZED setDataSource : " + info);
        player.taskInfo = info;
    }

    @Override
    public void prepareAsync() {
        player.log("PLAYER_STATE_INITIALIZED prepareAsync : " + player.playUrl);
        player.changeState(6);
        player.openSource();
    }

    @Override
    public void start() {
        player.startWhenPrepared = true;
    }
}
