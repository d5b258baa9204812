/*
 * Reacts to the bottom-control event that PlayableController subscribes it to: on true, while a
 * listener is attached and the controller's bottom control is visible, it asks that listener to
 * autoPlay.
 */
package com.cyvolio.downloadprovider.download.player.playable;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

final class PlayableStateObserver implements Observer<Boolean> {
    final PlayableController controller;

    PlayableStateObserver(PlayableController controller) {
        this.controller = controller;
    }

    @Override
    public final void onChanged(@Nullable Boolean value) {
        if (this.controller.listener == null) {
            return;
        }
        boolean flag = value;
        if (flag && this.controller.isBottomControlVisible()) {
            this.controller.listener.autoPlay();
        }
    }
}
