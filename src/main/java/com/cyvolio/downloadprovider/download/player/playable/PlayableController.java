/*
 * Owns one shared player view and its playback for a host activity, and relays player events to
 * whichever PlayableListener currently hosts that view. The constructor inflates
 * DownloadVodPlayerView and wraps it in a PlayerContext bound to the activity. It then takes that
 * context's PlaybackInfo, registers itself as its callback and subscribes a PlayableStateObserver
 * to the activity's bottom-control event. Callers attach a host with setListener, give a task with
 * setPlayInfo, then call startPlay. Progress, buffer and URL callbacks reach the listener, and
 * release tears down the player, view, task and listener. The static helpers read and write the
 * player-open preference and the config flag.
 */
package com.cyvolio.downloadprovider.download.player.playable;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.download.center.newcenter.playable.bigcard.DLBigCardPlayerContainerView;
import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.player.PlayerContext;
import com.cyvolio.downloadprovider.download.player.controls.PlaybackInfo;
import com.cyvolio.downloadprovider.download.player.views.DownloadVodPlayerView;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayer;
import com.cyvolio.downloadprovider.util.prefs.InitPrefs;
import com.cyvolio.downloadprovider.vodnew.player.api.PlayerController;

public final class PlayableController extends PlayableCallback {
    public boolean fullScreen;
    public AutoPlayStrategy autoPlayStrategy;
    public PlayerContext playerContext;
    public Activity activity;
    public PlayableListener listener;
    public PlaybackInfo vodPlayer;
    /**
     * release resets this to 0, and restores the screen first only when it is 2.
     */
    public int playState = 0;
    /**
     * Starts from ThunderXmpPlayer's mute state; startPlay applies it to the player before every
     * start.
     */
    public boolean muted = ThunderXmpPlayer.isMuted();
    public DownloadVodPlayerView playerView;
    private VodTaskInfo playInfo;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The activity must be a FragmentActivity, because it is cast for ViewModelProviders and for
     * observing; any other Activity throws ClassCastException.
     */
    public PlayableController(Activity activity) {
        this.activity = activity;
        playerView = (DownloadVodPlayerView) LayoutInflater.from(activity).inflate(R.layout.downloadvod_player_view, null);
        playerContext = new PlayerContext(playerView, true);
        // Binds with mode 4; startPlayer can later rebind with another activity and mode.
        playerContext.bindActivity(this.activity, 4);
        vodPlayer = playerContext.getPlaybackInfo();
        vodPlayer.setCallback(this);
        // Runs after vodPlayer is set, so the flag reaches the player and not only the field.
        setFullScreen(true);

        // The model is scoped to the activity, so every controller in that activity shares it, and
        // the observer follows the activity's lifecycle.
        ViewModel viewModel = ViewModelProviders.of((FragmentActivity) activity).get(PlayerEventModel.class);
        if (viewModel != null) {
            PlayerEventModel playerEventModel = (PlayerEventModel) viewModel;
            playerEventModel.bottomControlEvent.observe((FragmentActivity) activity, new PlayableStateObserver(this));
        }
    }

    /**
     * Stored under "key_dl_player_open" through the application context; isPlayerOpen reads the
     * same key.
     */
    public static void setPlayerOpen(boolean value) {
        InitPrefs.setBoolean(BrothersApplication.getInstance(), "key_dl_player_open", value);
    }

    public static boolean isDlPlayerEnabled() {
        return AppConfig.getInstance().playerConfig.isDlPlayerEnabled();
    }

    public static boolean isPlayerOpen() {
        return InitPrefs.getBoolean(BrothersApplication.getInstance(), "key_dl_player_open");
    }

    /**
     * Player callbacks are dropped while no listener is attached.
     */
    @Override
    public final void onProgress(final int progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    @Override
    public final void onBuffer(final int progress) {
        if (listener != null) {
            listener.onBuffer(progress);
        }
    }

    @Override
    public final void onPlayUrl(final String url) {
        if (listener != null) {
            listener.onPlayUrl(url);
        }
    }

    @Override
    public final void onVodEvent(PlayerController controller) {

    }

    /**
     * Unlike startPlay, this does not reapply the mute flag or the mobile-data permission.
     */
    public final void startPlayback() {
        if (vodPlayer != null) {
            vodPlayer.start();
        }
        if (listener != null) {
            listener.setPlaying(true);
        }
    }

    /**
     * Starts the task set by setPlayInfo; mobileConfirmed tells the user has just allowed play on
     * mobile data.
     */
    public final void startPlay(boolean mobileConfirmed) {
        if (vodPlayer == null) {
            return;
        }
        if (mobileConfirmed) {
            // Goes through a static ThunderXmpPlayer setter, not through this player.
            ThunderXmpPlayer.setMobilePlayAllowed(true);
        }
        // Reapplied before each start so that a newly set task keeps the user's mute choice.
        vodPlayer.setMuted(muted);
        vodPlayer.start();
        if (listener != null) {
            listener.setPlaying(true);
        }
    }

    public final void setMuted(boolean muted) {
        // Stored even without a player, so the next startPlay uses it.
        this.muted = muted;
        if (vodPlayer != null) {
            vodPlayer.setMuted(muted);
        }
    }

    public final void pausePlayback() {
        if (vodPlayer != null) {
            vodPlayer.pause();
        }
        if (listener != null) {
            listener.setPlaying(false);
        }
    }

    /**
     * Stops the player only if it is playing, then releases the player and the view, drops the
     * task and lets the listener detach; a big-card listener reloads its poster first. vodPlayer
     * itself stays set. The strategy reset and the return of playState to 0 happen even with no
     * player.
     */
    public final void release() {
        if (vodPlayer != null) {
            if (vodPlayer.isPlaying()) {
                vodPlayer.stopPlayback();
            }
            vodPlayer.release();
            releaseView();
            playInfo = null;
            if (listener != null) {
                if (listener instanceof DLBigCardPlayerContainerView) {
                    ((DLBigCardPlayerContainerView) listener).loadPoster();
                }
                listener.detachPlayerView();
                listener = null;
            }
            if (playState == 2) {
                playerContext.getScreenController().restoreScreen();
            }
        }
        if (autoPlayStrategy != null) {
            autoPlayStrategy.reset();
        }
        playState = 0;
    }

    /**
     * Enables or disables playback on the player without starting or pausing it, and without
     * telling the listener.
     */
    public final void setPlaying(boolean isPlaying) {
        if (vodPlayer != null) {
            if (isPlaying) {
                vodPlayer.enablePlaying();
            } else {
                vodPlayer.disablePlaying();
            }
        }
    }

    @Override
    public final void onHostPause() {
        // The auto-play strategy is reset only while a listener is attached.
        if (listener != null) {
            listener.onPause();
            if (autoPlayStrategy != null) {
                autoPlayStrategy.reset();
            }
        }
    }

    @Override
    public final void onHostResume() {
        if (listener != null) {
            listener.onResume();
        }
    }

    /**
     * The task is kept for isPlayingTask and isPlayingSubTask; vodPlayer must already exist here.
     */
    public final void setPlayInfo(VodTaskInfo taskInfo) {
        playInfo = taskInfo;
        vodPlayer.setPlayInfo(taskInfo);
    }

    /**
     * The one player view is detached from the old host before it is attached to the new one, so
     * it sits in one host at a time; newListener must not be null.
     */
    public final void setListener(PlayableListener newListener) {
        PlayableListener oldListener = this.listener;
        if (oldListener != null) {
            oldListener.detachPlayerView();
        }
        this.listener = newListener;
        newListener.attachPlayerView(playerView);
    }

    public final void releaseView() {
        DownloadVodPlayerView downloadVodPlayerView = playerView;
        if (downloadVodPlayerView != null && downloadVodPlayerView instanceof DownloadVodPlayerView) {
            downloadVodPlayerView.release();
        }
    }

    /**
     * INVISIBLE and GONE both count as hidden; PlayableStateObserver needs true here before it
     * auto-plays.
     */
    public final boolean isBottomControlVisible() {
        View view = playerView.getBottomControlView();
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public final void seekToStart() {
        if (vodPlayer != null) {
            vodPlayer.seekTo(0);
        }
    }

    public final boolean isVodPlaying() {
        if (vodPlayer == null) {
            return false;
        }
        return vodPlayer.isPlaying();
    }

    /**
     * A missing player counts as stopped, while isVodPlaying counts it as not playing.
     */
    public final boolean isVodStopped() {
        if (vodPlayer == null) {
            return true;
        }
        return vodPlayer.isStopped();
    }

    public final void stopVod() {
        if (vodPlayer != null) {
            vodPlayer.stop(false);
        }
    }

    public final void resumeVod() {
        if (vodPlayer != null) {
            vodPlayer.resume(true);
        }
    }

    /**
     * Matches by task id; returns false when task, playInfo or its taskInfo is null.
     */
    public final boolean isPlayingTask(TaskInfo task) {
        if (task == null) {
            return false;
        }
        if (playInfo == null) {
            return false;
        }
        if (playInfo.taskInfo == null) {
            return false;
        }
        return playInfo.taskInfo.getTaskId() == task.getTaskId();
    }

    /**
     * A null subTask matches any sub-task of the playing task. A given subTask needs playInfo to
     * hold a sub-task with the same id: ids 7 and 7 give true, but no stored sub-task gives false.
     */
    public final boolean isPlayingSubTask(TaskInfo task, BTSubTaskInfo subTask) {
        if (playInfo == null || !isPlayingTask(task)) {
            return false;
        }
        if (subTask == null) {
            return true;
        }
        if (playInfo.subTaskInfo == null) {
            return false;
        }
        return subTask.mTaskId == playInfo.subTaskInfo.mTaskId;
    }

    /**
     * Context play states 1 and 2 both count as active.
     */
    public final boolean isPlayerActive() {
        int state = playerContext.getPlayState();
        return state == 1 || state == 2;
    }

    /**
     * The field is kept even when there is no player.
     */
    public final void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (vodPlayer != null) {
            vodPlayer.setFullScreen(this.fullScreen);
        }
    }

    /**
     * Rebinds the context to another activity and mode; does nothing without a context.
     */
    public final void startPlayer(Activity activity, int playMode) {
        if (playerContext != null) {
            playerContext.bindActivity(activity, playMode);
        }
    }
}
