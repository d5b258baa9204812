package com.cyvolio.downloadprovider.download.player.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Base of the player's view groups (top bar, left and right columns, center, background layer):
 * knows the player's screen type and the player view it sits in.
 */
public class PlayerViewGroupBase extends FrameLayout {
    /** Screen types: 0 normal, 1 full screen horizontal, 2 full screen vertical, 3 small, 4 in the list. */
    protected int screenType;

    public PlayerViewGroupBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerViewGroupBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The player changed its screen type (see screenType). */
    public void onScreenTypeChanged(int screenType) {
        this.screenType = screenType;
    }

    public boolean isFullScreen() {
        return screenType == 1 || screenType == 2;
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The player view this group is in; null while it is not in one. */
    public DownloadVodPlayerView getPlayerRootView() {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof DownloadVodPlayerView) {
                return (DownloadVodPlayerView) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }
}
