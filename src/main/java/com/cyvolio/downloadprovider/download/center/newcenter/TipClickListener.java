package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

/**
 * Forwards a tap to the header's listener as its onClose action. With no listener set, the tap is
 * ignored.
 */
final class TipClickListener implements View.OnClickListener {

    final DownloadCenterHeaderView owner;

    TipClickListener(DownloadCenterHeaderView hv) {
        super();
        owner = hv;
    }

    @Override
    public final void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onClose();
        }
    }

}
