package com.cyvolio.downloadprovider.vodnew.playback;

import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;

/**
 * Error state, code 7: only a reset (back to idle), stop or release leaves it; a new task is taken after a reset.
 */
final class ErrorState extends PlayerState {
    ErrorState(PlayerCore playerCore) {
        super(playerCore);
    }

    @Override
    public int getStateCode() {
        return 7;
    }

    @Override
    public String getStateName() {
        return "PLAYER_STATE_ERROR";
    }

    @Override
    public void setDataSource(VodTaskInfo info) {
        player.doReset();
        player.state.setDataSource(info);
    }
}
