/*
 * Forwards a tap on the banner view to the owning holder's onBannerClick; onViewCreated attaches
 * one per holder.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner;

import android.view.View;

final class BannerPrimaryClickListener implements View.OnClickListener {
    final AbstractBannerHolder owner;

    BannerPrimaryClickListener(AbstractBannerHolder owner) {
        this.owner = owner;
    }

    /**
     * 点击事件
     *
     * @param clickView 被点击的View
     */
    @Override
    public final void onClick(View clickView) {
        owner.onBannerClick();
    }
}
