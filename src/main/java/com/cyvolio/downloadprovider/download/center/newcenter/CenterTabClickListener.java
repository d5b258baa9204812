/*
 * Handles clicks on the header's top tip by forwarding them to the header's
 * HeaderActionListener.onTopTipClick; with no listener set, the click is ignored.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

final class CenterTabClickListener implements View.OnClickListener {
    final DownloadCenterHeaderView owner;

    CenterTabClickListener(DownloadCenterHeaderView downloadCenterHeaderView) {
        this.owner = downloadCenterHeaderView;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.listener != null) {
            DownloadCenterHeaderView.HeaderActionListener listener = this.owner.listener;
            View tipView = this.owner.openVipTipLayout;
            listener.onTopTipClick();
        }
    }
}
