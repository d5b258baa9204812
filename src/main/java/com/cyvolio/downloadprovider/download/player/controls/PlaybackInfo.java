package com.cyvolio.downloadprovider.download.player.controls;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.download.downloadvod.DownloadVodInfo;
import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;
import com.cyvolio.downloadprovider.download.player.playable.PlayableCallback;
import com.cyvolio.downloadprovider.player.xmp.PlayItem;
import com.cyvolio.downloadprovider.player.xmp.PlayerListener;
import com.cyvolio.downloadprovider.player.xmp.ProgressReporter;
import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayer;
import com.cyvolio.downloadprovider.player.xmp.ui.PlayerContainer;
import com.cyvolio.downloadprovider.util.FileCopyUtil;

/**
 * The play state of one download task in the download player: which task plays, whether play is
 * allowed, and the player it runs on; player events go to the callback.
 */
public class PlaybackInfo {

    /** Casting to a TV; the player has one only where a DLNA device was found. */
    public interface DlnaController {
        boolean isDlnaEnabled();

        void startDlna();
    }

    public final ThunderXmpPlayer player;
    public VodTaskInfo taskInfo;
    private PlayItem playItem;
    private PlayableCallback callback;
    private DlnaController dlnaController;
    private PlayerContainer container;
    private boolean playEnabled = true;
    private boolean fullScreen;
    private boolean completed;

    public PlaybackInfo(ThunderXmpPlayer player) {
        this.player = player;
        player.addListener(new PlayerListener() {
            @Override
            public void onCompletion() {
                completed = true;
                notifyProgress(100);
            }
        });
        player.setProgressListener(new ProgressReporter.ProgressListener() {
            @Override
            public void onBufferChanged(int position, boolean nearEnd) {
                if (callback != null) {
                    callback.onBuffer(percentOf(position));
                }
            }

            @Override
            public void onProgressChanged(int position) {
                notifyProgress(percentOf(position));
            }
        });
    }

    private int percentOf(int position) {
        int duration = player.getDuration();
        return duration > 0 ? (int) ((long) position * 100 / duration) : 0;
    }

    private void notifyProgress(int percent) {
        if (callback != null) {
            callback.onProgress(percent);
        }
    }

    /** A task is still downloading when it is not finished (status 8). */
    public static boolean isDownloading(VodTaskInfo info) {
        return info != null && info.taskInfo != null && info.taskInfo.getTaskStatus() != 8;
    }

    /** The view the video shows in; a play puts the video back into it if it was taken out. */
    public void setContainer(PlayerContainer container) {
        this.container = container;
    }

    public void setCallback(PlayableCallback callback) {
        this.callback = callback;
    }

    public DlnaController getDlnaController() {
        return dlnaController;
    }

    public void setDlnaController(DlnaController dlnaController) {
        this.dlnaController = dlnaController;
    }

    /**
     * The task to play: the local file when it is there, else the task's source url (played while
     * it downloads).
     */
    public void setPlayInfo(VodTaskInfo info) {
        this.taskInfo = info;
        this.completed = false;
        DownloadVodInfo video = info != null ? info.videoInfo : null;
        if (video == null) {
            playItem = null;
            return;
        }
        String url = !TextUtils.isEmpty(video.mLocalFileName) && FileCopyUtil.isFileExists(video.mLocalFileName)
                ? video.mLocalFileName : video.mSourceUrl;
        playItem = new PlayItem(String.valueOf(video.mTaskId), url, info.getTitle());
        playItem.autoPlay = info.autoPlay;
        if (callback != null) {
            callback.onPlayUrl(url);
        }
    }

    /** Starts the set task from the start, or goes on with a paused play. */
    public void start() {
        if (!playEnabled || playItem == null) {
            return;
        }
        if (player.isPaused()) {
            player.resume();
            return;
        }
        completed = false;
        if (container != null) {
            player.setContainer(PlayerContainer.ContainerType.NORMAL, container);
        }
        player.play(playItem);
    }

    public void pause() {
        player.pausePlayback(false, false, false);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /** Nothing loaded: neither playing, paused nor prepared. */
    public boolean isStopped() {
        return !player.isPlaying() && !player.isPaused() && !player.isPrepared();
    }

    /** An item is opened but not yet ready to play. */
    public boolean isPreparing() {
        return player.getCurrentItem() != null && !player.isPrepared() && !player.isPlaying();
    }

    public boolean isPlayCompleted() {
        return completed;
    }

    public void stopPlayback() {
        player.stop();
    }

    /** Stops; clearItem also forgets the item so a resume cannot start it again. */
    public void stop(boolean clearItem) {
        player.stopPlay(clearItem);
    }

    /** Goes on with the set task: a stopped play starts it again. */
    public void resume(boolean withFocus) {
        if (!playEnabled) {
            return;
        }
        if (player.getCurrentItem() == null) {
            start();
        } else {
            player.resumePlay(true, false, withFocus);
        }
    }

    /** Plays the set task from position (ms). */
    public void seekTo(int position) {
        if (playItem == null) {
            return;
        }
        playItem.startPosition = position;
        completed = false;
        player.play(playItem);
    }

    public void setMuted(boolean muted) {
        player.setMuted(muted);
    }

    public void enablePlaying() {
        playEnabled = true;
    }

    public void disablePlaying() {
        playEnabled = false;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Ends this task's play and frees its view; the player stays usable for the next task. */
    public void release() {
        player.stopPlay(true);
        player.detachFromContainer();
        playItem = null;
        taskInfo = null;
        completed = false;
    }
}
