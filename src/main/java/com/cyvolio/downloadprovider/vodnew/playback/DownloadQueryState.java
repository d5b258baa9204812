package com.cyvolio.downloadprovider.vodnew.playback;

import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;

/**
 * Idle state, code 0: no source yet; setDataSource takes the task and moves to the initialized state 4.
 */
final class DownloadQueryState extends PlayerState {
    DownloadQueryState(PlayerCore playerCore) {
        super(playerCore);
    }

    @Override
    public int getStateCode() {
        return 0;
    }

    @Override
    public String getStateName() {
        return "PLAYER_STATE_IDLE";
    }

    @Override
    public void setDataSource(VodTaskInfo info) {
        player.log("PLAYER_STATE_IDLE setDataSource : " + info);
        player.taskInfo = info;
        player.changeState(4);
    }
}
