/*
 * Forwards a feedback-button click to the holder's callback as action 31, passing the clicked view
 * and the holder's itemData as read at click time.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;

final class AdFeedbackClickListener implements View.OnClickListener {
    final AdActionViewHolder holder;

    AdFeedbackClickListener(AdActionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.callback.onItemAction(v, 31, holder.itemData);
    }
}
