package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import android.view.View;

import com.cyvolio.downloadprovider.ad.downloaddetail.banner.DownloadDetailBannerAdController;
import com.cyvolio.downloadprovider.download.taskdetails.items.base.TaskDetailViewHolder;

/**
 * The banner ad row of the details page; a click on the row or on the ad reports the click and
 * runs the banner's action.
 */
public class BannerViewHolder extends TaskDetailViewHolder {
    public DownloadDetailBannerAdController adController;

    public BannerViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(new BannerItemClickListener(this));
    }

    static void handleItemClick(BannerViewHolder holder, View view, View.OnClickListener clickListener) {
        holder.adController.onAdClick(clickListener);
        clickListener.onClick(view);
    }
}
