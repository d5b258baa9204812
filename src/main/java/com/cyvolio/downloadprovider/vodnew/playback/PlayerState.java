package com.cyvolio.downloadprovider.vodnew.playback;

import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;

/**
 * A state of PlayerCore (codes 0 to 7, see PlayerEngine). Each state answers the player calls it
 * allows; a call that the state does not allow is logged and ignored. stop, reset and release are
 * allowed everywhere.
 */
abstract class PlayerState extends PlayerEngine {
    PlayerState(PlayerCore playerCore) {
        super(playerCore);
    }

    public abstract int getStateCode();

    public abstract String getStateName();

    private void ignored(String call) {
        player.logWarn(getStateName() + " " + call + " ignored");
    }

    public void seekTo(int msec) {
        ignored("seekTo " + msec);
    }

    @Override
    public void setDataSource(VodTaskInfo info) {
        ignored("setDataSource");
    }

    public void prepareAsync() {
        ignored("prepareAsync");
    }

    public void start() {
        ignored("start");
    }

    @Override
    public void pause() {
        ignored("pause");
    }

    public void stop() {
        player.doStop();
    }

    public void reset() {
        player.doReset();
    }

    @Override
    public void release() {
        player.doRelease();
    }

    @Override
    public final int getEngineType() {
        return getStateCode();
    }

    @Override
    public final String getEngineName() {
        return getStateName();
    }

    @Override
    public final void open() {
        prepareAsync();
    }

    @Override
    public final void setEngineOption(int option) {
        player.engineOption = option;
    }

    @Override
    public final void play() {
        start();
    }

    /** Seeks to the position the player holds as its seek target. */
    @Override
    public final void seek() {
        seekTo(player.seekTarget);
    }

    @Override
    public final void close() {
        stop();
    }
}
