package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

/**
 * Forwards a tap to the header's listener as an ad-show action that carries the header's current
 * ad. With no listener set, the tap is ignored.
 */
final class ManualClickListener implements View.OnClickListener {

    final DownloadCenterHeaderView owner;

    ManualClickListener(DownloadCenterHeaderView hv) {
        super();
        owner = hv;
    }

    @Override
    public final void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onAdShow(owner.currentAd);
        }
    }

}
