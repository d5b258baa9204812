/*
 * Forwards a click on a recommended video row to the holder's listener as action 7, passing the
 * row's root view and the item captured when the row was bound.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;

import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

final class VideoClickListener implements View.OnClickListener {
    final VideoViewHolder holder;
    final DetailItem item;

    VideoClickListener(VideoViewHolder holder, DetailItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        holder.listener.onItemAction(holder.itemView, 7, item);
    }
}
