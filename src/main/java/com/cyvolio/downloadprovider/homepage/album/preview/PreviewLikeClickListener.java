/*
 * Handles the like button in the album preview activity and reports a "like" click statistic when
 * the activity accepts the like.
 */
package com.cyvolio.downloadprovider.homepage.album.preview;

import android.view.View;

final class PreviewLikeClickListener implements View.OnClickListener {
    final AlbumPreviewActivity activity;

    PreviewLikeClickListener(AlbumPreviewActivity albumPreviewActivity) {
        this.activity = albumPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        // Short-circuit order matters: likeAlbum runs only when the album is present, and the
        // click is reported only when likeAlbum returns true.
        if (!AlbumPreviewActivity.isAlbumMissing(this.activity) && AlbumPreviewActivity.likeAlbum(this.activity)) {
            this.activity.statReporter.reportClick("like");
        }
    }
}
