/*
 * Forwards a click on a website link row to the holder's listener as action 29, passing the
 * clicked view and the link item from the latest bind.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;

final class WebsiteClickListener implements View.OnClickListener {
    final WebsiteViewHolder holder;

    WebsiteClickListener(WebsiteViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.listener.onItemAction(v, 29, holder.linkItem);
    }
}
