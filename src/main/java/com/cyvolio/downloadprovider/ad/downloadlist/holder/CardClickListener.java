/*
 * Forwards a tap on the style "1" card to the ad item, passing the main card view, so the item
 * handles the click for that layout.
 */
package com.cyvolio.downloadprovider.ad.downloadlist.holder;

import android.view.View;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;

final class CardClickListener implements View.OnClickListener {
    final LeftImageAdViewHolder holder;
    final AdItem2 item;

    CardClickListener(LeftImageAdViewHolder leftImageAdViewHolder, AdItem2 adItem2) {
        this.holder = leftImageAdViewHolder;
        this.item = adItem2;
    }

    @Override
    public final void onClick(View view) {
        this.holder.getAdPosition();
        this.item.onClick(this.holder.cardView);
    }
}
