/*
 * Contract for a list child that AutoPlayStrategy measures, plays and pauses.
 */
package com.cyvolio.downloadprovider.download.player.playable;

import android.view.View;

public interface PlayableItem {
    View getPlayerContainerView();

    boolean canPlay();

    boolean play();

    boolean pause();

    int getPosition();
}
