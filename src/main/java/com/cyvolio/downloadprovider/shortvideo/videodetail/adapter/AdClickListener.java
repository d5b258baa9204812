/*
 * Sends a click on an ad row to the holder's callback as action 24, passing the holder's current
 * ad item, and does nothing without a callback.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;

final class AdClickListener implements View.OnClickListener {

    final AdViewHolder holder;
    final View adRootView;

    AdClickListener(AdViewHolder holder, View adRootView) {
        this.holder = holder;
        this.adRootView = adRootView;
    }

    @Override
    public final void onClick(View v) {
        if (holder.callback != null) {
            holder.callback.onItemAction(adRootView, 24, holder.adData);
        }
    }
}
