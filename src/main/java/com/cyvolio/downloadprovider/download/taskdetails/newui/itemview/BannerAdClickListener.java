/*
 * Forwards a click on the banner ad to the ad controller. It acts only when the holder has a
 * controller whose banner info carries a click listener.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import android.view.View;

import com.cyvolio.downloadprovider.ad.downloaddetail.banner.DownloadDetailBannerAdController;

final class BannerAdClickListener implements View.OnClickListener {
    final BannerViewHolder holder;

    BannerAdClickListener(BannerViewHolder bannerViewHolder) {
        this.holder = bannerViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.adController != null) {
            DownloadDetailBannerAdController controller = this.holder.adController;
            this.holder.itemView.getContext();
            if (controller.bannerInfo.clickListener != null) {
                // The controller's onAdClick runs first, then the same listener receives the
                // clicked view.
                controller.onAdClick(controller.bannerInfo.clickListener);
                controller.bannerInfo.clickListener.onClick(view);
            }
        }
    }
}
