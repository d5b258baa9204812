package com.cyvolio.downloadprovider.player.autoplay;

import android.view.View;

import com.cyvolio.downloadprovider.player.xmp.PlayerTag;

/**
 * A list row that can play by itself when it comes into view: its row position, the view its player
 * sits in, and its autoplay strategy (bits matched against the mask VideoPlayerManager.tryAutoPlay is
 * given).
 */
public interface AutoPlayItem {
    int getPosition();

    PlayerTag getPlayerTag();

    View getPlayerContainerView();

    int getAutoPlayStrategy();

    boolean isAutoPlaySupported();

    /** Starts playing; true when the item took the play. */
    boolean startPlay();

    /** Stops playing and shows the cover again. */
    boolean stopPlay();

    /** Gives the row's player back (the row is leaving the list). */
    void release();
}
