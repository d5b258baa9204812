/*
 * Top-bar "more" button: it opens the activity's share flow with the source tag "detail_news_top"
 * and reports a "more" click stat.
 */
package com.cyvolio.downloadprovider.homepage.album;

import android.view.View;

final class MoreClickListener implements View.OnClickListener {
    final AlbumDetailActivity activity;

    MoreClickListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AlbumDetailActivity.shareAlbum(this.activity, "detail_news_top");
        this.activity.statData.reportClick("more");
    }
}
