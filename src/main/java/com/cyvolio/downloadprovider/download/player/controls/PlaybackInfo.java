package com.cyvolio.downloadprovider.download.player.controls;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.download.downloadvod.DownloadVodInfo;
import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.player.PlayerContext;
import com.cyvolio.downloadprovider.download.player.controller.PlayPositionHelper;
import com.cyvolio.downloadprovider.download.player.playable.PlayableCallback;
import com.cyvolio.downloadprovider.download.player.views.DownloadVodPlayerView;
import com.cyvolio.downloadprovider.download.player.views.backgroundlayer.PlayerGestureView;
import com.cyvolio.downloadprovider.personal.playrecord.PlayRecordManager;
import com.cyvolio.downloadprovider.personal.playrecord.PlayRecordStore;
import com.cyvolio.downloadprovider.personal.playrecord.VideoPlayRecord;
import com.cyvolio.downloadprovider.player.xmp.PlayItem;
import com.cyvolio.downloadprovider.player.xmp.PlayerListener;
import com.cyvolio.downloadprovider.player.xmp.ProgressReporter;
import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayer;
import com.cyvolio.downloadprovider.player.xmp.XmpMediaPlayer;
import com.cyvolio.downloadprovider.player.xmp.ui.PlayerContainer;
import com.cyvolio.downloadprovider.util.FileCopyUtil;
import com.cyvolio.downloadprovider.vodnew.player.PlaySource;

import java.util.ArrayList;
import java.util.List;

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

    /** Told when the player's view is moved into the full window and when the player is left. */
    public interface PlayerViewCallback {
        void onPlayerShow(PlaybackInfo playbackInfo);

        void onPlayerExit();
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
    /** The opened source of the set task (cuts the seek preview frames); null when none is set. */
    public PlaySource playSource;
    /** A panel undid what it did to the play; the next play starts over. */
    public boolean resetPending;
    private boolean selectVideoEnabled = true;
    private PlayerContext playerContext;
    private PlayerGestureView gestureView;
    private final List<DownloadVodPlayerView.PlayerStateListener> playerListeners = new ArrayList<>();
    private final List<PlayerGestureView.GestureListener> gestureListeners = new ArrayList<>();

    public PlaybackInfo(ThunderXmpPlayer player) {
        this.player = player;
        player.addListener(new PlayerListener() {
            @Override
            public void onPrepared() {
                for (DownloadVodPlayerView.PlayerStateListener listener : listeners()) {
                    listener.onPlayPrepared();
                }
                notifyPlayState();
            }

            @Override
            public void onCompletion() {
                completed = true;
                notifyProgress(100);
                for (DownloadVodPlayerView.PlayerStateListener listener : listeners()) {
                    listener.onPlayCompleted();
                }
                notifyPlayState();
            }

            @Override
            public void onStop() {
                savePlayRecord();
            }

            @Override
            public void onStopped() {
                for (DownloadVodPlayerView.PlayerStateListener listener : listeners()) {
                    listener.onPlayStopped();
                }
                if (playerContext != null) {
                    playerContext.dispatchPlaybackStopped();
                }
                notifyPlayState();
            }

            @Override
            public void onStateChanged(int newState, int oldState) {
                if (newState == XmpMediaPlayer.STATE_PAUSED) {
                    savePlayRecord();
                }
                notifyPlayState();
                if (callback != null && newState == XmpMediaPlayer.STATE_PLAYING) {
                    callback.onHostResume();
                } else if (callback != null && newState == XmpMediaPlayer.STATE_PAUSED) {
                    callback.onHostPause();
                }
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
                for (DownloadVodPlayerView.PlayerStateListener listener : listeners()) {
                    listener.onPlayTimeChanged(position);
                }
            }
        });
    }

    private List<DownloadVodPlayerView.PlayerStateListener> listeners() {
        return new ArrayList<>(playerListeners);
    }

    /** Keeps where the set task's play is (its play record and the task's progress) when it pauses or stops; another item's play is not the set task's. */
    private void savePlayRecord() {
        if (taskInfo != null && player.getCurrentItem() == playItem) {
            PlayRecordManager.savePlayRecord(taskInfo.videoInfo, getPosition(), getDuration(), player.videoWidth, player.videoHeight);
        }
    }

    private void notifyPlayState() {
        if (playerContext != null) {
            playerContext.dispatchPlayStateChanged();
        }
    }

    public void setPlayerContext(PlayerContext playerContext) {
        this.playerContext = playerContext;
    }

    /** The player's touch layer: it seeks this play, and tells the gesture listeners. */
    public void setGestureView(PlayerGestureView gestureView) {
        this.gestureView = gestureView;
        gestureView.setPlaybackInfo(this);
        for (PlayerGestureView.GestureListener listener : gestureListeners) {
            gestureView.addGestureListener(listener);
        }
    }

    public void addPlayerListener(DownloadVodPlayerView.PlayerStateListener listener) {
        if (listener != null && !playerListeners.contains(listener)) {
            playerListeners.add(listener);
        }
    }

    public void addGestureListener(PlayerGestureView.GestureListener listener) {
        if (listener == null || gestureListeners.contains(listener)) {
            return;
        }
        gestureListeners.add(listener);
        if (gestureView != null) {
            gestureView.addGestureListener(listener);
        }
    }

    public void removePlayableCallback(PlayableCallback callback) {
        if (this.callback == callback) {
            this.callback = null;
        }
    }

    public long getCurrentTaskId() {
        return taskInfo != null ? taskInfo.getTaskId() : -1;
    }

    public BTSubTaskInfo getCurrentBtSubTask() {
        return taskInfo != null ? taskInfo.btSubTaskInfo : null;
    }

    /** Another video can be picked while a download task plays (unless turned off). */
    public boolean isSelectVideoEnabled() {
        return selectVideoEnabled && taskInfo != null && taskInfo.isDownloadTask();
    }

    /** A video from a source plays (not paused, not stopped). */
    public boolean isVodPlaying() {
        return playSource != null && player.isPlaying();
    }

    public boolean isPaused() {
        return player.isPaused();
    }

    public boolean isCompleted() {
        return completed;
    }

    /** Play position in ms. */
    public int getPosition() {
        return player.getCurrentPosition();
    }

    public int getDuration() {
        return player.getDuration();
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

    /** The layout the video shows in: the set container's, null before one is set. */
    public android.view.View getPlayerView() {
        return container != null ? container.getContainerLayout() : null;
    }

    public void setCallback(PlayableCallback callback) {
        this.callback = callback;
    }

    public DlnaController getDlnaController() {
        return dlnaController;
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
            playSource = null;
            return;
        }
        boolean local = !TextUtils.isEmpty(video.mLocalFileName) && FileCopyUtil.isFileExists(video.mLocalFileName);
        String url = local ? video.mLocalFileName : video.mSourceUrl;
        playSource = new PlaySource(local ? video.mLocalFileName : null);
        playItem = new PlayItem(String.valueOf(video.mTaskId), url, info.getTitle());
        playItem.autoPlay = info.autoPlay;
        // a position set by the screen that opened the player comes first; else a task played before goes on
        // where its play record (under its file) is, unless that was (almost) the end
        long position = PlayPositionHelper.takeStartPosition(video.mTaskId);
        VideoPlayRecord record = PlayRecordStore.getInstance().queryRecord(video.mLocalFileName);
        playItem.startPosition = position >= 0 ? (int) position : record != null && record.playedTime < record.duration - 1000 ? (int) record.playedTime : 0;
        if (callback != null) {
            callback.onPlayUrl(url);
        }
        if (playerContext != null) {
            playerContext.dispatchSourceChanged(info);
        }
    }

    /** Starts the set task (where its play record is), or goes on with its paused play. */
    public void start() {
        if (!playEnabled || playItem == null || playSource != null && !playSource.isPlayEnabled()) {
            return;
        }
        if (player.isPaused() && player.getCurrentItem() == playItem) {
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

    /** Goes on with the set task: a stopped play starts it again, another item's play gives way to it. */
    public void resume(boolean withFocus) {
        if (!playEnabled) {
            return;
        }
        if (player.getCurrentItem() != playItem) {
            start();
        } else {
            player.resumePlay(true, false, withFocus);
        }
    }

    /** Plays the set task from position (ms): an opened play goes there, else it opens there. */
    public void seekTo(int position) {
        if (playItem == null) {
            return;
        }
        playItem.startPosition = position;
        boolean restart = completed;
        completed = false;
        if (player.isPrepared() && !restart) {
            player.seekTo(position);
        } else {
            player.play(playItem);
        }
        if (restart) {
            for (DownloadVodPlayerView.PlayerStateListener listener : listeners()) {
                listener.onRestartPlay();
            }
        }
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

    /** Ends this task's play and frees its view; the player stays usable for the next task. */
    public void release() {
        player.stopPlay(true);
        player.detachFromContainer();
        playItem = null;
        taskInfo = null;
        completed = false;
    }
}
