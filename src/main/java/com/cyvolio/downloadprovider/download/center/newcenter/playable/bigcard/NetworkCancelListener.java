/*
 * Cancel action of the network-access prompt opened from the tip button: it releases the card's
 * player controller, which must be bound.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.playable.bigcard;

import android.view.View;

final class NetworkCancelListener implements View.OnClickListener {
    final DLBigCardPlayerContainerView container;

    NetworkCancelListener(DLBigCardPlayerContainerView dLBigCardPlayerContainerView) {
        this.container = dLBigCardPlayerContainerView;
    }

    @Override
    public final void onClick(View view) {
        this.container.playerController.release();
    }
}
