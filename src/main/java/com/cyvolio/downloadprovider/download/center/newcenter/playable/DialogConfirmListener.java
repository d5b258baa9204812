/*
 * Confirm action for the mobile-data dialog shown from startPlay; it calls continuePlay, which
 * sets the switch-start play type and marks the controller playing.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.playable;

import android.view.View;

final class DialogConfirmListener implements View.OnClickListener {
    final PlayerContainerView container;

    DialogConfirmListener(PlayerContainerView container) {
        this.container = container;
    }

    @Override
    final public void onClick(View v) {
        container.continuePlay();
    }
}
