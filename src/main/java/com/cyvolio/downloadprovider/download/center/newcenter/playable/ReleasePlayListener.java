/*
 * Release action for the network-access prompt opened from the tip button; it releases the
 * container's playable controller, which must already be set.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.playable;

import android.view.View;

final class ReleasePlayListener implements View.OnClickListener {
    final PlayerContainerView container;

    ReleasePlayListener(PlayerContainerView container) {
        this.container = container;
    }

    @Override
    final public void onClick(View v) {
        container.playableController.release();
    }
}
