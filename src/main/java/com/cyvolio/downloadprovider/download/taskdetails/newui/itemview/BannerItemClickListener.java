/*
 * Routes a banner item click to BannerViewHolder.handleItemClick together with the banner's click
 * listener.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import android.view.View;

final class BannerItemClickListener implements View.OnClickListener {
    final BannerViewHolder holder;

    BannerItemClickListener(BannerViewHolder bannerViewHolder) {
        this.holder = bannerViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // If there is no controller or the banner has no listener, the click is dropped.
        if (this.holder.adController != null && this.holder.adController.bannerInfo.clickListener != null) {
            BannerViewHolder.handleItemClick(this.holder, view, this.holder.adController.bannerInfo.clickListener);
        }
    }
}
