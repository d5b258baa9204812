/*
 * Handles taps on hashtags in the description by setting the reporter's title to "tag"; it does
 * nothing else.
 */
package com.cyvolio.downloadprovider.homepage.album.item;

import android.view.View;

final class ReportTagClickListener implements View.OnClickListener {
    final AlbumItemView itemView;

    ReportTagClickListener(AlbumItemView albumItemView) {
        this.itemView = albumItemView;
    }

    @Override
    public final void onClick(View view) {
        this.itemView.reportStrategy.setTitle("tag");
    }
}
