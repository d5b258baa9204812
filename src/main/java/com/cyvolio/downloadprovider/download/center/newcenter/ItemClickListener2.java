/*
 * Forwards a click to the header view's cooperation callback, passing the position and string
 * fixed when this listener was built.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

final class ItemClickListener2 implements View.OnClickListener {
    final DownloadCenterHeaderView headerView;
    final int position;
    final String data;

    ItemClickListener2(final DownloadCenterHeaderView downloadCenterHeaderView, final int n, final String s) {
        this.headerView = downloadCenterHeaderView;
        this.position = n;
        this.data = s;
    }

    @Override
    public final void onClick(final View view) {
        // The listener is read at click time, so any click while it is unset does nothing.
        if (this.headerView.listener != null) {
            this.headerView.listener.onCooperationClick(this.position, this.data);
        }
    }
}
