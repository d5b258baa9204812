/*
 * Forwards long presses anywhere on an album card to the holder's DetailPageCache, returning true
 * to consume the event.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.view.View;

final class AlbumLongClickListener implements View.OnLongClickListener {
    final AlbumViewHolder holder;

    AlbumLongClickListener(AlbumViewHolder albumViewHolder) {
        this.holder = albumViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.holder.albumDownloader.onItemLongClick();
        return true;
    }
}
