/*
 * Long-press handler for the album title row: it calls the adapter's
 * DetailPageCache.onDescriptionLongClick and returns true, so the long press counts as handled.
 */
package com.cyvolio.downloadprovider.homepage.album;

import android.view.View;

final class AdapterLongClickListener implements View.OnLongClickListener {
    final AlbumCommentAdapter adapter;

    AdapterLongClickListener(AlbumCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.adapter.downloadCache.onDescriptionLongClick();
        return true;
    }
}
