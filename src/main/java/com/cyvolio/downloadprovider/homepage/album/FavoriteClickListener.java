/*
 * Handles the like button on the album. Once album data is loaded, it passes the current albumInfo
 * to AlbumDetailActivity.likeAlbum; a click before loading does nothing.
 */
package com.cyvolio.downloadprovider.homepage.album;

import android.view.View;

final class FavoriteClickListener implements View.OnClickListener {
    final AlbumDetailActivity activity;

    FavoriteClickListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.isDataMissing()) {
            return;
        }

        AlbumDetailActivity.likeAlbum(activity, activity.albumInfo);
    }
}
