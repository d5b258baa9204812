package com.cyvolio.downloadprovider.download.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import android.text.TextUtils;
import android.view.View;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;
import com.cyvolio.downloadprovider.download.player.anchor.AnchorController;
import com.cyvolio.downloadprovider.download.player.controls.BasePlayerPanel;
import com.cyvolio.downloadprovider.download.player.controls.BatteryPresenter;
import com.cyvolio.downloadprovider.download.player.controls.FirstUseTipController;
import com.cyvolio.downloadprovider.download.player.controls.GesturePreviewPresenter;
import com.cyvolio.downloadprovider.download.player.controls.PlaybackInfo;
import com.cyvolio.downloadprovider.download.player.controls.StopPosterAd;
import com.cyvolio.downloadprovider.download.player.controls.VodSelectVideoController;
import com.cyvolio.downloadprovider.download.player.views.DownloadVodPlayerView;
import com.cyvolio.downloadprovider.download.player.views.PlayerViewGroupBase;
import com.cyvolio.downloadprovider.download.player.views.backgroundlayer.PlayerGestureView;
import com.cyvolio.downloadprovider.download.player.views.center.PlayerCenterViewGroup;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayer;

import java.util.ArrayList;
import java.util.List;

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
    private final List<BasePlayerPanel> panels = new ArrayList<>();
    private Activity activity;
    private int playMode;
    private VodSelectVideoController selectVideoController;
    private AnchorController anchorController;

    public PlayerContext(DownloadVodPlayerView playerView, boolean inList) {
        this.playerView = playerView;
        this.inList = inList;
        this.player = new ThunderXmpPlayer(playerView.getContext());
        this.playbackInfo = new PlaybackInfo(player);
        this.playbackInfo.setContainer(playerView);
        this.playbackInfo.setPlayerContext(this);
        playerView.setPlayerContext(this);
        View gestureView = playerView.findViewById(R.id.player_gesture_view);
        if (gestureView instanceof PlayerGestureView) {
            PlayerGestureView gestures = (PlayerGestureView) gestureView;
            PlayerCenterViewGroup center = playerView.getPlayerCenterViewGroup();
            if (center != null && center.popView != null) {
                center.popView.setMaxVolume(gestures.getMaxVolume());
                gestures.setGestureTipView(center.popView);
            }
            gestures.setLockProvider(new PlayerGestureView.LockProvider() {
                @Override
                public boolean isLocked() {
                    return PlayerContext.this.playerView.isScreenLocked();
                }
            });
            playbackInfo.setGestureView(gestures);
        }
        // The player's parts, each on the views it finds in the player view.
        new BatteryPresenter(this, playerView);
        new GesturePreviewPresenter(this, playerView);
        new FirstUseTipController(this, playerView);
        new StopPosterAd(this, playerView);
        selectVideoController = new VodSelectVideoController(this, playerView);
        if (playerView.findViewById(R.id.vod_play_anchor_line_view) != null) {
            anchorController = new AnchorController(playerView.getContext(), playerView);
            // A tap on a marked point of the curve plays from there (points are percents of the video).
            anchorController.pointSelectListener = new AnchorController.PointSelectListener() {
                @Override
                public void onPointSelected(int position) {
                    playbackInfo.seekTo((int) ((long) playbackInfo.getDuration() * position / 100));
                }
            };
        }
    }

    /** The anchor curve of the played video; null when the player view has none. */
    public AnchorController getAnchorController() {
        return anchorController;
    }

    /** The curve is for a video with a gcid: the task's, or its BT file's. */
    private void loadAnchorCurve(VodTaskInfo info) {
        if (anchorController == null) {
            return;
        }
        String gcid = null;
        if (info != null && info.btSubTaskInfo != null) {
            gcid = info.btSubTaskInfo.mGCID;
        } else if (info != null && info.taskInfo != null) {
            gcid = info.taskInfo.getResourceGcid();
        }
        anchorController.videoId = gcid;
        anchorController.actionView.setGcid(gcid);
        anchorController.setAnchorEnabled(!TextUtils.isEmpty(gcid));
    }

    public void addPanel(BasePlayerPanel panel) {
        if (!panels.contains(panel)) {
            panels.add(panel);
        }
    }

    public void removePanel(BasePlayerPanel panel) {
        panels.remove(panel);
    }

    /** The player's parts, in the order they were made. */
    public List<BasePlayerPanel> getPanels() {
        return new ArrayList<>(panels);
    }

    public VodSelectVideoController getSelectVideoController() {
        return selectVideoController;
    }

    public boolean isFullScreen() {
        return playMode == 1 || playMode == 2;
    }

    /**
     * The player shows in mode: 1 full screen horizontal, 2 full screen vertical, 3 small, 4 in the
     * download list. The view groups and the parts are told.
     */
    public void setPlayMode(int mode) {
        this.playMode = mode;
        playbackInfo.setFullScreen(isFullScreen());
        int[] groups = {R.id.player_top_view_group, R.id.player_center_view_group, R.id.player_left_view_group,
                R.id.player_right_view_group, R.id.player_background_layer};
        for (int id : groups) {
            View group = playerView.findViewById(id);
            if (group instanceof PlayerViewGroupBase) {
                ((PlayerViewGroupBase) group).onScreenTypeChanged(mode);
            }
        }
        for (BasePlayerPanel panel : getPanels()) {
            panel.onPlayerModeChanged(mode);
        }
    }

    public void dispatchControlsVisibilityChanged(boolean visible, boolean animate) {
        for (BasePlayerPanel panel : getPanels()) {
            panel.onControlsVisibilityChanged(visible, animate);
        }
    }

    /** A task was set to play: the parts are told, and the video list is made again. */
    public void dispatchSourceChanged(VodTaskInfo info) {
        loadAnchorCurve(info);
        for (BasePlayerPanel panel : getPanels()) {
            panel.onDownloadTask(info);
            panel.onPlayerSourceChanged(info);
            panel.refreshVideoList(info);
        }
    }

    public void dispatchPlayStateChanged() {
        int state = getPlayState();
        for (BasePlayerPanel panel : getPanels()) {
            panel.onPlayStateChanged(state);
        }
    }

    public void dispatchPlaybackStopped() {
        for (BasePlayerPanel panel : getPanels()) {
            panel.onPlaybackStopped();
        }
    }

    public void onResume() {
        for (BasePlayerPanel panel : getPanels()) {
            panel.onResume();
        }
    }

    public void onPause() {
        for (BasePlayerPanel panel : getPanels()) {
            panel.onPause();
        }
    }

    /** The player goes for good: every part lets go. */
    public void destroy() {
        for (BasePlayerPanel panel : getPanels()) {
            panel.onRelease();
            panel.onDestroy();
        }
        panels.clear();
    }

    /** Shows the player in the view for activity; playMode tells the page that plays. */
    public void bindActivity(Activity activity, int playMode) {
        this.activity = activity;
        screenController.bind(activity);
        if (activity instanceof BaseActivity) {
            player.attachTo((BaseActivity) activity, playerView);
        } else {
            player.setContainer(com.cyvolio.downloadprovider.player.xmp.ui.PlayerContainer.ContainerType.NORMAL, playerView);
        }
        setPlayMode(playMode);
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
