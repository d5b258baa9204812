/*
 * Handles a tap on one poster cell. It reads the album status through the adapter and shows a
 * toast for statuses 0 and 3; for any other status it opens the album preview at the tapped
 * position.
 */
package com.cyvolio.downloadprovider.homepage.album.ui.poster;

import android.view.View;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.homepage.album.preview.AlbumPreviewActivity;

final class PosterClickListener implements View.OnClickListener {
    final AlbumPosterAdapter adapter;
    final int position;

    PosterClickListener(AlbumPosterAdapter albumPosterAdapter, int i) {
        this.adapter = albumPosterAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        // Status 0: still under review, 3: taken offline
        if (this.adapter.item.album.status == 0) {
            XLToast.showToast("内容审核中，请稍后再试");
        } else if (this.adapter.item.album.status == 3) {
            XLToast.showToast("内容已下线");
        } else {
            AlbumPreviewActivity.start(this.adapter.context, this.adapter.from, this.adapter.item.album, this.adapter.item.userInfo, this.position);
            // After the preview starts, the title is set to pic, but only when a reporter exists
            // and the source is home_collect_new.
            if (this.adapter.reporter != null && "home_collect_new".equals(this.adapter.from)) {
                this.adapter.reporter.setTitle("pic");
            }
        }
    }
}
