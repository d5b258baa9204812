/*
 * When banner data arrives it does nothing if the holder's bind is stale, else posts a
 * BannerLoadRunnable on rootView, which checks staleness again on the UI thread and rebinds
 * holder.item.
 */
package com.cyvolio.downloadprovider.personal.usercenter.toolholder;

import com.cyvolio.downloadprovider.download.tasklist.list.banner.cache.loader.BannerLoadCallback;

final class BannerLoadListener implements BannerLoadCallback {
    final SingleGridViewHolder holder;

    BannerLoadListener(SingleGridViewHolder singleGridViewHolder) {
        this.holder = singleGridViewHolder;
    }

    @Override
    public final void onDataLoaded() {
        if (SingleGridViewHolder.isBindStale(this.holder)) {
            return;
        }
        this.holder.rootView.post(new BannerLoadRunnable(this));
    }
}
