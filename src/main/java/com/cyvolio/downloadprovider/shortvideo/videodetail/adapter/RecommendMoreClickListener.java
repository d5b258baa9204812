/*
 * Forwards a click on the "more" entry to the holder's listener as action 8, with the more label
 * as the view and no item data. Nothing happens when the holder has no listener.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;

final class RecommendMoreClickListener implements View.OnClickListener {
    final RecommendMoreViewHolder holder;

    RecommendMoreClickListener(RecommendMoreViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (holder.listener != null) {
            holder.listener.onItemAction(holder.moreText, 8, null);
        }
    }
}
