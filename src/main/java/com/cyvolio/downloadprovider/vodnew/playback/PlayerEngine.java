/*
 * Base class for a set of player states, each a PlayerEngine subclass bound to one PlayerCore.
 * createEngine maps an integer type code to a new state object. Each subclass answers the same
 * open, play, pause, seek, close and release calls in its own way, and reports its type code and a
 * name.
 */
package com.cyvolio.downloadprovider.vodnew.playback;

import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;

/**
 * 播放器引擎
 *
 */
abstract class PlayerEngine {
    /**
     * The type codes run from 0 to 7 with no gaps, one per state class that createEngine builds.
     */
    static final int eT_PLAYER_ENGINE_DOWNLOAD_QUERY = 0x00;
    static final int eT_PLAYER_ENGINE_DOWNLOAD_V = 0x01;
    static final int eT_PLAYER_ENGINE_PLAYING = 0x02;
    static final int eT_PLAYER_ENGINE_PLAY_PAUSED = 0x03;
    static final int eT_PLAYER_ENGINE_PLAY_READY = 0x04;
    static final int eT_PLAYER_ENGINE_PLAY_COMPLETED = 0x05;
    static final int eT_PLAYER_ENGINE_START_PLAY = 0x06;
    static final int eT_PLAYER_ENGINE_ERROR = 0x07;

    /**
     * Takes the simple name of PlayerCore, not of the subclass, so every engine shares the core's
     * class name as its tag.
     */
    protected static final String TAG = PlayerCore.class.getSimpleName();

    protected PlayerCore player;

    public PlayerEngine(PlayerCore playerCore) {
        this.player = playerCore;
    }

    /**
     * Builds a new engine on every call. An unknown code, such as 8 or -1, falls to default and
     * returns null, so callers must check the result. For example, code 3 gives a PausedState
     * bound to the given core.
     */
    public static PlayerEngine createEngine(PlayerCore playerCore, int engineType) {
        PlayerEngine playerEngine = null;
        switch (engineType) {
            case eT_PLAYER_ENGINE_DOWNLOAD_QUERY:
                playerEngine = new DownloadQueryState(playerCore);
                break;
            case eT_PLAYER_ENGINE_DOWNLOAD_V:
                playerEngine = new DownloadingState(playerCore);
                break;
            case eT_PLAYER_ENGINE_PLAYING:
                playerEngine = new PlayingState(playerCore);
                break;
            case eT_PLAYER_ENGINE_PLAY_PAUSED:
                playerEngine = new PausedState(playerCore);
                break;
            case eT_PLAYER_ENGINE_PLAY_READY:
                playerEngine = new ReadyState(playerCore);
                break;
            case eT_PLAYER_ENGINE_PLAY_COMPLETED:
                playerEngine = new CompletedState(playerCore);
                break;
            case eT_PLAYER_ENGINE_START_PLAY:
                playerEngine = new StartPlayState(playerCore);
                break;
            case eT_PLAYER_ENGINE_ERROR:
                playerEngine = new ErrorState(playerCore);
                break;
            default:
                break;
        }
        return playerEngine;
    }

    public abstract int getEngineType();

    public abstract void open();

    public abstract void setEngineOption(int i);

    public abstract void play();

    public abstract void pause();

    public abstract void seek();

    public abstract void close();

    public abstract void release();

    public abstract void setDataSource(VodTaskInfo task);

    public abstract String getEngineName();
}
