package com.cyvolio.downloadprovider.player.xmp.ui.item;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.player.autoplay.AutoPlayItem;
import com.cyvolio.downloadprovider.player.xmp.PlayerListener;
import com.cyvolio.downloadprovider.player.xmp.PlayerListenerAdapter;
import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayer;
import com.cyvolio.downloadprovider.player.xmp.XmpMediaPlayer;
import com.cyvolio.downloadprovider.player.xmp.ui.PlayerContainer;
import com.cyvolio.downloadprovider.player.xmp.ui.PlayerControl;

import java.util.ArrayList;
import java.util.List;

/**
 * A list row that shows a pooled ThunderXmpPlayer in its container: it keeps the player bound to it
 * and hears when the player's view comes and goes.
 */
public abstract class BasePlayerView extends FrameLayout implements PlayerContainer, AutoPlayItem {
    /** Plays by itself on any network (strategy 4) rather than only where autoplay is allowed. */
    public boolean alwaysAutoPlay;
    private ThunderXmpPlayer player;
    /** Asked by the touch layer whether the controls may show (null: the view's canShowControl). */
    public PlayerControl.PlayerGestureCallback controlVisibilityChecker;
    public PlayerControl.OnBackListener backListener;
    public PlayerControl.OnFullScreenListener fullScreenListener;
    /** Stop the player when it leaves this view, so it never plays on unseen. */
    public boolean autoRelease;
    protected boolean fullScreen;
    private PlayerControl playerControl;
    /** Listeners this view put on its player, taken off again when the player leaves. */
    private final List<PlayerListener> playerListeners = new ArrayList<>();
    private final PlayerListener stateListener = new PlayerListenerAdapter() {
        @Override
        public void onStateChanged(int newState, int oldState) {
            if (newState == XmpMediaPlayer.STATE_PLAYING || oldState == XmpMediaPlayer.STATE_PLAYING) {
                onPlayStateChanged(newState == XmpMediaPlayer.STATE_PLAYING);
            }
        }
    };

    public BasePlayerView(Context context) {
        super(context);
    }

    public ThunderXmpPlayer getPlayer() {
        return player;
    }

    public void bindPlayer(ThunderXmpPlayer player) {
        this.player = player;
    }

    public void onPlayerAttached(ThunderXmpPlayer player) {
        this.player = player;
    }

    public void onPlayerDetached(ThunderXmpPlayer player) {
        if (this.player == player) {
            this.player = null;
        }
    }

    public PlayerControl.ControlType getPlayerControllerType() {
        return PlayerControl.ControlType.DEFAULT;
    }

    @Override
    public boolean isAutoPlaySupported() {
        return false;
    }

    @Override
    public int getAutoPlayStrategy() {
        return 0;
    }

    @Override
    public void onAttach(ThunderXmpPlayer player) {
        player.addListener(stateListener);
        for (PlayerListener listener : playerListeners) {
            player.addListener(listener);
        }
        player.videoViewType = getVideoViewType();
        ViewGroup layout = getContainerLayout();
        if (layout != null && getPlayerControllerType() == PlayerControl.ControlType.DEFAULT) {
            playerControl = new PlayerControl(getContext(), player, PlayerControl.ControlType.DEFAULT);
            playerControl.gestureCallback = new PlayerControl.PlayerGestureCallback() {
                @Override
                public boolean canShowControl() {
                    return controlVisibilityChecker != null ? controlVisibilityChecker.canShowControl() : BasePlayerView.this.canShowControl();
                }

                @Override
                public boolean onDoubleClick() {
                    return BasePlayerView.this.onDoubleClick();
                }
            };
            playerControl.backListener = backListener;
            playerControl.fullScreenListener = fullScreenListener;
            layout.addView(playerControl, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        onPlayerAttached(player);
    }

    @Override
    public void onDetach(ThunderXmpPlayer player) {
        player.removeListener(stateListener);
        for (PlayerListener listener : playerListeners) {
            player.removeListener(listener);
        }
        playerListeners.clear();
        if (playerControl != null && playerControl.getParent() instanceof ViewGroup) {
            ((ViewGroup) playerControl.getParent()).removeView(playerControl);
        }
        playerControl = null;
        if (autoRelease) {
            player.stop();
        }
        onPlayerDetached(player);
    }

    /**
     * Puts listener on player for as long as the player stays in this view: from when it comes in
     * (now, when it is here already) until it leaves.
     */
    public void addPlayerListener(ThunderXmpPlayer player, PlayerListener listener) {
        playerListeners.add(listener);
        if (this.player == player) {
            player.addListener(listener);
        }
    }

    /** The player in this view started (true) or stopped playing. */
    public void onPlayStateChanged(boolean playing) {
    }

    /** A double tap on the playing video; true when the view used it. */
    public boolean onDoubleClick() {
        return false;
    }

    /** The row itself was tapped. */
    public void onItemClick() {
    }

    /** Controls show only while this view holds a player. */
    public boolean canShowControl() {
        return player != null;
    }

    /** Back from the player's controls (out of full screen already): the page goes back. */
    public void handleBack() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).onBackPressed();
        }
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /** The page name the player reports plays under. */
    public String getPlayerPage() {
        return null;
    }

    public ThunderXmpPlayer.VideoViewType getVideoViewType() {
        return ThunderXmpPlayer.VideoViewType.ADAPTIVE_VIEW_TYPE;
    }

    @Override
    public void release() {
        ThunderXmpPlayer current = this.player;
        if (current != null) {
            current.stop();
            current.setContainer(PlayerContainer.ContainerType.NORMAL, null);
        }
        this.player = null;
    }
}
