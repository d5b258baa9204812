/*
 * Forwards long presses on poster cells to the listener set on the owning card, if there is one.
 */
package com.cyvolio.downloadprovider.homepage.album.item;

import android.view.View;

final class PosterLongClickListener implements View.OnLongClickListener {
    final AlbumItemView itemView;

    PosterLongClickListener(AlbumItemView albumItemView) {
        this.itemView = albumItemView;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (this.itemView.longClickListener != null) {
            this.itemView.longClickListener.onLongClick(view);
        }
        // Always returns false, so the event is never reported as consumed, even when a listener
        // ran.
        return false;
    }
}
