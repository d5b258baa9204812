/*
 * Forwards a tap on the optional secondary view to the owner's onBannerDismiss; it is attached
 * only when that view exists.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner;

import android.view.View;

final class BannerSecondaryClickListener implements View.OnClickListener {
    final AbstractBannerHolder owner;

    BannerSecondaryClickListener(AbstractBannerHolder owner) {
        this.owner = owner;
    }

    /**
     * 点击事件
     *
     * @param clickView 被点击的View
     */
    @Override
    public final void onClick(View clickView) {
        owner.onBannerDismiss();
    }
}
