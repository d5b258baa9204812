/*
 * Opens the album detail when the description's more link is tapped, going through openAlbumDetail
 * and its status check.
 */
package com.cyvolio.downloadprovider.homepage.album.item;

import android.view.View;

final class DescriptionClickListener implements View.OnClickListener {
    final AlbumItemView itemView;

    DescriptionClickListener(AlbumItemView albumItemView) {
        this.itemView = albumItemView;
    }

    @Override
    public final void onClick(View view) {
        this.itemView.openAlbumDetail();
    }
}
