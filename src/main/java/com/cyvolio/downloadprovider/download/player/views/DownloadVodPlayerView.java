package com.cyvolio.downloadprovider.download.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

    private ThunderXmpPlayer player;
    private PlayerViewListener viewListener;

    public DownloadVodPlayerView(Context context) {
        super(context);
    }

    public DownloadVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerViewListener(PlayerViewListener listener) {
        this.viewListener = listener;
    }

    public PlayerViewListener getPlayerViewListener() {
        return viewListener;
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
