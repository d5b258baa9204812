/*
 * Cancel action for the mobile-data dialog shown from startPlay; it releases the container's
 * playable controller, so that controller must already be set.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.playable;

import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
    final PlayerContainerView container;

    DialogCancelListener(PlayerContainerView container) {
        this.container = container;
    }

    @Override
    final public void onClick(View v) {
        container.playableController.release();
    }
}
