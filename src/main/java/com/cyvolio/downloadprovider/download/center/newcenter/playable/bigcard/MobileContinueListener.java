/*
 * Continue button of the mobile-data dialog opened by tryPlay: it starts playback through the
 * card's resumePlayback, which sets playType to 4.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.playable.bigcard;

import android.view.View;

final class MobileContinueListener implements View.OnClickListener {
    final DLBigCardPlayerContainerView container;

    MobileContinueListener(DLBigCardPlayerContainerView dLBigCardPlayerContainerView) {
        this.container = dLBigCardPlayerContainerView;
    }

    @Override
    public final void onClick(View view) {
        this.container.resumePlayback();
    }
}
