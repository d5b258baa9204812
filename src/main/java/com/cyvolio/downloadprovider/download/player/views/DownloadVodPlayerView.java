package com.cyvolio.downloadprovider.download.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.download.player.PlayerContext;
import com.cyvolio.downloadprovider.download.player.views.center.PlayerCenterViewGroup;
import com.cyvolio.downloadprovider.download.player.views.left.PlayerLeftViewGroup;
import com.cyvolio.downloadprovider.download.player.views.right.PlayerRightViewGroup;
import com.cyvolio.downloadprovider.download.player.views.top.PlayerTopViewGroup;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayer;
import com.cyvolio.downloadprovider.player.xmp.ui.PlayerContainer;

/**
 * The download player's view: holds the player's video surface in its video layer and the control
 * bar at the bottom.
 */
public class DownloadVodPlayerView extends FrameLayout implements PlayerContainer {

    /** Told of clicks and state changes of the player view. */
    public interface PlayerViewListener {
        void onBackClick(View view);

        void onMoreClick(View view);

        void onShareClick(View view);

        void onFullScreen();

        void onActionResult(int flag, boolean success);

        void onControlBarShow();

        void onControlBarHide();

        void onComplete();

        void onStatusChanged(int newStatus);

        void onExitFullScreen();

        void onBrightnessChanged(int brightness);
    }

    /** Told of the play of the view's player (the player's panels listen through PlaybackInfo). */
    public interface PlayerStateListener {
        void onStartRecord();

        void onStartRecordClicked(View view);

        void onPlayPrepared();

        void onPlayStopped();

        void onPlayCompleted();

        void onPlayTimeChanged(int playTime);

        void onRestartPlay();

        void onViewAttached(View view);

        void onViewDetached(View view);

        void onFullScreenChanged(int mode, boolean full);

        void onBufferChanged(int progress);
    }

    /** How long the controls stay after the last touch. */
    static final int HIDE_CONTROLS_DELAY = 5000;

    private ThunderXmpPlayer player;
    private PlayerViewListener viewListener;
    private PlayerContext playerContext;
    private boolean controlsVisible;
    private boolean screenLocked;
    private final Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            hideControlBars(true, 0);
        }
    };

    public DownloadVodPlayerView(Context context) {
        super(context);
    }

    public DownloadVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerViewListener getPlayerViewListener() {
        return viewListener;
    }

    public void setPlayerContext(PlayerContext playerContext) {
        this.playerContext = playerContext;
    }

    public PlayerContext getPlayerContext() {
        return playerContext;
    }

    public PlayerTopViewGroup getPlayerTopViewGroup() {
        View view = findViewById(R.id.player_top_view_group);
        return view instanceof PlayerTopViewGroup ? (PlayerTopViewGroup) view : null;
    }

    public PlayerCenterViewGroup getPlayerCenterViewGroup() {
        View view = findViewById(R.id.player_center_view_group);
        return view instanceof PlayerCenterViewGroup ? (PlayerCenterViewGroup) view : null;
    }

    public PlayerLeftViewGroup getPlayerLeftViewGroup() {
        View view = findViewById(R.id.player_left_view_group);
        return view instanceof PlayerLeftViewGroup ? (PlayerLeftViewGroup) view : null;
    }

    public PlayerRightViewGroup getPlayerRightViewGroup() {
        View view = findViewById(R.id.player_right_view_group);
        return view instanceof PlayerRightViewGroup ? (PlayerRightViewGroup) view : null;
    }

    public boolean isControlsVisible() {
        return controlsVisible;
    }

    public boolean isScreenLocked() {
        return screenLocked;
    }

    /** Shows the control bars (top, bottom, and the side columns in full screen). */
    public void showControls() {
        setControlsState(true, 0);
    }

    /** Shows (from tells who asks) or hides the control bars; a lock keeps only the right column. */
    public void setControlsState(boolean show, int from) {
        if (show) {
            boolean changed = !controlsVisible;
            controlsVisible = true;
            boolean full = playerContext != null && playerContext.isFullScreen();
            setBarVisible(getPlayerTopViewGroup(), !screenLocked);
            setBarVisible(getBottomControlView(), !screenLocked);
            PlayerRightViewGroup right = getPlayerRightViewGroup();
            if (right != null && full) {
                right.show();
            }
            PlayerLeftViewGroup left = getPlayerLeftViewGroup();
            if (left != null && full && !screenLocked) {
                left.show();
            }
            if (changed) {
                onControlsVisibilityChanged(true, from != 0);
            }
        } else {
            hideControlBars(false, from);
        }
    }

    /**
     * Hides the control bars; byAnim lets the side columns slide out. from 7 (the lock button, a
     * popup over the player) keeps the right column with the lock button.
     */
    public void hideControlBars(boolean byAnim, int from) {
        removeCallbacks(hideControlsRunnable);
        boolean changed = controlsVisible;
        controlsVisible = false;
        setBarVisible(getPlayerTopViewGroup(), false);
        setBarVisible(getBottomControlView(), false);
        PlayerRightViewGroup right = getPlayerRightViewGroup();
        if (right != null && !screenLocked && from != 7) {
            right.hide(byAnim);
        }
        PlayerLeftViewGroup left = getPlayerLeftViewGroup();
        if (left != null) {
            left.hide(byAnim);
        }
        if (changed) {
            onControlsVisibilityChanged(false, byAnim);
        }
    }

    private static void setBarVisible(View bar, boolean visible) {
        if (bar != null) {
            bar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void onControlsVisibilityChanged(boolean visible, boolean animate) {
        if (viewListener != null) {
            if (visible) {
                viewListener.onControlBarShow();
            } else {
                viewListener.onControlBarHide();
            }
        }
        if (playerContext != null) {
            playerContext.dispatchControlsVisibilityChanged(visible, animate);
        }
    }

    /** The controls go after HIDE_CONTROLS_DELAY with no touch. */
    public void startAutoHideControls() {
        removeCallbacks(hideControlsRunnable);
        postDelayed(hideControlsRunnable, HIDE_CONTROLS_DELAY);
    }

    public void scheduleHideControls() {
        startAutoHideControls();
    }

    /** A touch on a control: the controls stay HIDE_CONTROLS_DELAY longer. */
    public void delayHideControls() {
        if (controlsVisible) {
            startAutoHideControls();
        }
    }

    /** Shows the controls on a tap when hidden, hides them when shown. */
    public void toggleControls() {
        if (controlsVisible) {
            hideControlBars(true, 0);
        } else {
            showControls();
            startAutoHideControls();
        }
    }

    public void onScreenLocked() {
        screenLocked = true;
        removeCallbacks(hideControlsRunnable);
    }

    public void onScreenUnlocked() {
        screenLocked = false;
        showControls();
        startAutoHideControls();
    }

    /** The control bar at the bottom; null when the layout has none. */
    public View getBottomControlView() {
        return findViewById(R.id.player_bottom_bar);
    }

    @Override
    public ViewGroup getContainerLayout() {
        View layer = findViewById(R.id.player_video_layer);
        return layer instanceof ViewGroup ? (ViewGroup) layer : this;
    }

    @Override
    public void onAttach(ThunderXmpPlayer player) {
        this.player = player;
    }

    @Override
    public void onDetach(ThunderXmpPlayer player) {
        if (this.player == player) {
            this.player = null;
        }
    }

    /**
     * Shows or hides the view with its control bar; from tells who asks (7: the download center
     * once its delayed setup is done) and is handed to the listener as the new status.
     */
    public void show(boolean visible, int from) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
        View bar = getBottomControlView();
        if (bar != null) {
            bar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (viewListener != null) {
            if (visible) {
                viewListener.onControlBarShow();
            } else {
                viewListener.onControlBarHide();
            }
            viewListener.onStatusChanged(from);
        }
    }

    /** Takes the video surface out of this view. */
    public void release() {
        if (player != null) {
            ThunderXmpPlayer attached = player;
            player = null;
            attached.detachFromContainer();
        }
    }
}
