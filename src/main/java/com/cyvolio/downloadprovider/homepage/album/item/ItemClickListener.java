/*
 * Opens the album detail when the card itself is tapped; the AlbumItemView constructor installs it
 * as the card's click listener.
 */
package com.cyvolio.downloadprovider.homepage.album.item;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final AlbumItemView itemView;

    ItemClickListener(AlbumItemView albumItemView) {
        this.itemView = albumItemView;
    }

    @Override
    public final void onClick(View view) {
        this.itemView.openAlbumDetail();
    }
}
