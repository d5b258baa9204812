/*
 * Declares the control surface of a VOD player: lifecycle calls, state queries, view and task
 * binding, listener registration, and track and buffer queries. The listener types are nested in
 * PlayerCore. There is one setListener overload per type, and the argument's static type chooses
 * which slot is set.
 */
package com.cyvolio.downloadprovider.vodnew.player.api;

import android.support.annotation.CallSuper;
import android.view.SurfaceView;
import android.view.TextureView;

import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;
import com.cyvolio.downloadprovider.vodnew.player.PlaySource;
import com.cyvolio.downloadprovider.vodnew.playback.PlayStageTracker;
import com.cyvolio.downloadprovider.vodnew.playback.PlayerCore;
import com.cyvolio.downloadprovider.vodnew.playback.PlayerInfo;

import java.util.HashMap;
import java.util.Map;

public interface PlayerController {
    PlayerInfo getPlayerInfo();

    PlayStageTracker getStageTracker();

    void open();

    void play();

    void pause();

    void resume();

    void stop();

    void reset();

    void retry();

    void close();

    void refresh();

    void clearListeners();

    boolean isPrepared();

    boolean isPlaying();

    void setAutoPlay(boolean autoPlay);

    void setHardwareDecode(boolean hardwareDecode);

    void setBackgroundPlay(boolean backgroundPlay);

    void setMuted(boolean muted);

    /**
     * Marked CallSuper, so an implementation that extends another implementation must also call
     * the parent's destroy.
     */
    @CallSuper
    void destroy();

    /**
     * Takes the same three arguments as VodPlayer.openSource and returns a PlaySource, so an
     * implementation can hand the call straight through.
     */
    PlaySource openSource(long fileSize, int lapseTime, int flags);

    void setSurfaceView(SurfaceView surfaceView);

    void setTextureView(TextureView textureView);

    void setTaskInfo(VodTaskInfo taskInfo);

    boolean isPaused();

    boolean isBuffering();

    boolean isCompleted();

    boolean isError();

    boolean isReleased();

    boolean isSeeking();

    boolean checkSource(String fileName);

    boolean isMuted();

    int getId();

    /**
     * Every setListener overload takes one argument, so a bare null fails to compile as ambiguous.
     * A cast such as (PlayerCore.OnErrorListener) null selects the overload.
     */
    void setListener(PlayerCore.OnPlayStateListener playStateListener);

    void setListener(PlayerCore.OnPlayerEventListener playerEventListener);

    void setListener(PlayerCore.OnProgressListener progressListener);

    void setListener(PlayerCore.OnBufferingListener bufferingListener);

    void setListener(PlayerCore.OnFirstFrameListener firstFrameListener);

    void setListener(PlayerCore.OnErrorListener errorListener);

    void setListener(PlayerCore.OnVideoSizeChangedListener videoSizeListener);

    void setListener(PlayerCore.OnHwDecoderListener hwDecoderListener);

    void setListener(PlayerCore.OnStateChangedListener stateListener);

    void setListener(PlayerCore.OnSeekCompleteListener seekCompleteListener);

    void setListener(PlayerCore.OnSubtitleListener subtitleListener);

    void setListener(PlayerCore.OnLoadSubtitleListener loadSubtitleListener);

    void setListener(PlayerCore.OnSelectSubtitleListener selectSubtitleListener);

    void setLooping(boolean looping);

    void setIndex(int index);

    void seekTo(int position);

    int getDuration();

    int getCurrentPosition();

    int getBufferedPosition();

    int getVideoWidth();

    int getVideoHeight();

    int getPlayState();

    int getPlaySpeed();

    @Deprecated
    int getBufferPercent();

    boolean checkRange(int start, int end);

    /**
     * Takes an array of positions and returns an array produced by the implementation. The
     * interface fixes no relation between the lengths of the two arrays.
     */
    long[] queryBufferedRanges(long[] positions);

    String getTrackName(int track);

    int addExternalTrack(int track, String filePath);

    VodTaskInfo getTaskInfo();

    void setTrackNames(Map<Integer, String> trackNames);

    HashMap<Integer, String> getTrackNames();
}
