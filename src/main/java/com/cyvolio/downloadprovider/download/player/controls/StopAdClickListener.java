/*
 * Forwards clicks on the poster image to the loaded ad item, and ignores them before any ad has
 * loaded.
 */
package com.cyvolio.downloadprovider.download.player.controls;

import android.view.View;

final class StopAdClickListener implements View.OnClickListener {
    final StopPosterAd stopPosterAd;

    StopAdClickListener(StopPosterAd stopPosterAd) {
        this.stopPosterAd = stopPosterAd;
    }

    @Override
    public final void onClick(View v) {
        if (this.stopPosterAd.stopAd != null) {
            this.stopPosterAd.stopAd.onClick(v);
        }
    }
}
