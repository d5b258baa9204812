/*
 * Forwards a tap on the alternate card to the ad item, passing the alternate card view, so the
 * item handles the click for that layout.
 */
package com.cyvolio.downloadprovider.ad.downloadlist.holder;

import android.view.View;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;

final class ButtonClickListener implements View.OnClickListener {
    final LeftImageAdViewHolder holder;
    final AdItem2 item;

    ButtonClickListener(LeftImageAdViewHolder leftImageAdViewHolder, AdItem2 adItem2) {
        this.holder = leftImageAdViewHolder;
        this.item = adItem2;
    }

    @Override
    public final void onClick(View view) {
        this.holder.getAdPosition();
        this.item.onClick(this.holder.altCardView);
    }
}
