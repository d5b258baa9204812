package com.cyvolio.downloadprovider.download.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.download.player.controls.PlaybackInfo;
import com.cyvolio.downloadprovider.download.player.views.DownloadVodPlayerView;
import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayer;

/**
 * Ties a download player view to its player, its play state and the activity that shows it.
 */
public class PlayerContext {

    /** Keeps the activity's screen orientation from before playback to put it back afterwards. */
    public static final class ScreenController {
        private Activity activity;
        private int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        private boolean changed;

        void bind(Activity activity) {
            this.activity = activity;
        }

        /** Turns the screen for playback, remembering how it was. */
        public void changeScreen(int orientation) {
            if (activity == null) {
                return;
            }
            if (!changed) {
                savedOrientation = activity.getRequestedOrientation();
                changed = true;
            }
            activity.setRequestedOrientation(orientation);
        }

        /** Puts back the orientation from before changeScreen. */
        public void restoreScreen() {
            if (activity != null && changed) {
                activity.setRequestedOrientation(savedOrientation);
            }
            changed = false;
        }
    }

    public final DownloadVodPlayerView playerView;
    public final boolean inList;
    private final ThunderXmpPlayer player;
    private final PlaybackInfo playbackInfo;
    private final ScreenController screenController = new ScreenController();
    private Activity activity;
    private int playMode;

    public PlayerContext(DownloadVodPlayerView playerView, boolean inList) {
        this.playerView = playerView;
        this.inList = inList;
        this.player = new ThunderXmpPlayer(playerView.getContext());
        this.playbackInfo = new PlaybackInfo(player);
        this.playbackInfo.setContainer(playerView);
    }

    /** Shows the player in the view for activity; playMode tells the page that plays. */
    public void bindActivity(Activity activity, int playMode) {
        this.activity = activity;
        this.playMode = playMode;
        screenController.bind(activity);
        if (activity instanceof BaseActivity) {
            player.attachTo((BaseActivity) activity, playerView);
        } else {
            player.setContainer(com.cyvolio.downloadprovider.player.xmp.ui.PlayerContainer.ContainerType.NORMAL, playerView);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public int getPlayMode() {
        return playMode;
    }

    public PlaybackInfo getPlaybackInfo() {
        return playbackInfo;
    }

    public ScreenController getScreenController() {
        return screenController;
    }

    /** 0 nothing loaded, 1 playing, 2 paused. */
    public int getPlayState() {
        if (player.isPlaying()) {
            return 1;
        }
        if (player.isPaused()) {
            return 2;
        }
        return 0;
    }
}
