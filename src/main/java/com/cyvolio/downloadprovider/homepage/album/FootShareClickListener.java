/*
 * Footer share button that opens sharing with the detail_news_foot source and logs a share click.
 * There is no data-loaded check here.
 */
package com.cyvolio.downloadprovider.homepage.album;

import android.view.View;

final class FootShareClickListener implements View.OnClickListener {
    final AlbumDetailActivity activity;

    FootShareClickListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AlbumDetailActivity.shareAlbum(activity,"detail_news_foot");
        activity.statData.reportClick("share");
    }
}
