/*
 * Forwards long presses on an album card's description text to the holder's DetailPageCache,
 * returning true so the press counts as consumed.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.view.View;

final class AlbumDescriptionLongClickListener implements View.OnLongClickListener {
    final AlbumViewHolder holder;

    AlbumDescriptionLongClickListener(AlbumViewHolder albumViewHolder) {
        this.holder = albumViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.holder.albumDownloader.onDescriptionLongClick();
        return true;
    }
}
