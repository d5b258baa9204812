/*
 * Opens the detail page for the holder's item from the film-library banner after reporting a
 * "content" click; nothing happens when no item is bound.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.view.View;

final class FilmlibBannerClickListener implements View.OnClickListener {
    final CinecismFeedViewHolder viewHolder;

    FilmlibBannerClickListener(CinecismFeedViewHolder cinecismFeedViewHolder) {
        this.viewHolder = cinecismFeedViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (this.viewHolder.info != null) {
            CinecismFeedViewHolder.reportClick(this.viewHolder, this.viewHolder.info, "content");
            CinecismFeedViewHolder.openDetail(this.viewHolder, "filmlib_tab_banner", false);
        }
    }
}
