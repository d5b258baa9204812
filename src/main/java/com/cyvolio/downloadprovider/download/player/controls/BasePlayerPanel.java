package com.cyvolio.downloadprovider.download.player.controls;

import android.content.Context;

import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;
import com.cyvolio.downloadprovider.download.player.PlayerContext;
import com.cyvolio.downloadprovider.download.player.views.DownloadVodPlayerView;

/**
 * One part of the download player (battery, gesture preview, stop ad, video select ...): it sits
 * on the player view and is told by the PlayerContext of the play, the screen mode and the
 * controls.
 */
public class BasePlayerPanel {
    protected final PlayerContext playerContext;
    public DownloadVodPlayerView playerView;

    public BasePlayerPanel(PlayerContext playerContext, DownloadVodPlayerView playerView) {
        this.playerContext = playerContext;
        this.playerView = playerView;
        if (playerContext != null) {
            playerContext.addPanel(this);
        }
    }

    public Context getContext() {
        if (playerView != null) {
            return playerView.getContext();
        }
        return playerContext != null ? playerContext.getActivity() : null;
    }

    public PlaybackInfo getPlaybackInfo() {
        return playerContext != null ? playerContext.getPlaybackInfo() : null;
    }

    public DownloadVodPlayerView getPlayerView() {
        return playerView;
    }

    /** See PlayerContext.getPlayMode: 1 full screen horizontal, 2 full screen vertical, 3 small, 4 in the list. */
    public int getPlayerMode() {
        return playerContext != null ? playerContext.getPlayMode() : 0;
    }

    public boolean isFullScreen() {
        return isFullScreenHorizontal() || isFullScreenVertical();
    }

    public boolean isFullScreenHorizontal() {
        return getPlayerMode() == 1;
    }

    public boolean isFullScreenVertical() {
        return getPlayerMode() == 2;
    }

    /** A video (of a task) is set to play, not a live stream or nothing. */
    public boolean isVodMode() {
        return getPlayable() != null;
    }

    /** The task that is set to play; null when none. */
    public VodTaskInfo getPlayable() {
        PlaybackInfo info = getPlaybackInfo();
        return info != null ? info.taskInfo : null;
    }

    /** The battery and clock show only in full screen. */
    public boolean shouldShowPowerTime() {
        return isFullScreen();
    }

    public boolean isControlsVisible() {
        return playerView != null && playerView.isControlsVisible();
    }

    /** playState as PlayerContext.getPlayState. */
    public void onPlayStateChanged(int playState) {
    }

    /** A download task is set to play. */
    public void onDownloadTask(VodTaskInfo downloadTask) {
    }

    /** Another video is set to play. */
    public void onPlayerSourceChanged(VodTaskInfo videoItem) {
    }

    /** The list of videos to pick from may have changed (a video is set to play). */
    public void refreshVideoList(VodTaskInfo taskInfo) {
    }

    public void onPlayerModeChanged(int mode) {
    }

    public void onControlsVisibilityChanged(boolean controlsVisible, boolean animate) {
    }

    public void onPlaybackStopped() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onRelease() {
    }

    /** The player goes: the panel lets go of what it holds. */
    public void onDestroy() {
        if (playerContext != null) {
            playerContext.removePanel(this);
        }
    }
}
