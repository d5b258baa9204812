package com.cyvolio.downloadprovider.personal.usercenter.toolholder;

/**
 * Rebinds the holder on the UI thread after banner data has loaded.
 */
final class BannerLoadRunnable implements Runnable {
    final BannerLoadListener outer;

    BannerLoadRunnable(BannerLoadListener bannerLoadListener) {
        this.outer = bannerLoadListener;
    }

    @Override
    public final void run() {
        // Re-check on the UI thread, the holder may have been rebound meanwhile
        if (SingleGridViewHolder.isBindStale(this.outer.holder)) {
            return;
        }
        // Rebinds with the holder's current item, so a bind after the post is not overwritten with
        // older data.
        this.outer.holder.bindItem(this.outer.holder.item);
    }
}
