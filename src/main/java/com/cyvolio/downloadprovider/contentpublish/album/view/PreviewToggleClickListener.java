/*
 * Sends each tap on the preview to the activity's toggleBars method.
 */
package com.cyvolio.downloadprovider.contentpublish.album.view;

import android.view.View;

final class PreviewToggleClickListener implements View.OnClickListener {
    final AlbumPublishSelectedImagePreviewActivity activity;

    PreviewToggleClickListener(AlbumPublishSelectedImagePreviewActivity albumPublishSelectedImagePreviewActivity) {
        this.activity = albumPublishSelectedImagePreviewActivity;
    }

    public final void onClick(View v) {
        this.activity.toggleBars();
    }
}
