package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

/**
 * Forwards a tap to the header's listener as its onRefresh action. When the header has no
 * listener, the tap does nothing.
 */
final class SpeedUpClickListener implements View.OnClickListener {

    final DownloadCenterHeaderView owner;

    SpeedUpClickListener(DownloadCenterHeaderView hv) {
        super();
        owner = hv;
    }

    @Override
    public final void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onRefresh();
        }
    }

}
