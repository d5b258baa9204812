/*
 * On any tap, calls the holder's onBannerCreated and then, only when the holder has a host, calls
 * that host's getRedPacketInfo.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner;

import android.view.View;

final class BannerButtonClickListener implements View.OnClickListener {
    final AbstractBannerHolder owner;

    BannerButtonClickListener(AbstractBannerHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        AbstractBannerHolder owner = this.owner;
        owner.onBannerCreated();
        if (owner.host != null) {
            owner.host.getRedPacketInfo();
        }
    }
}
