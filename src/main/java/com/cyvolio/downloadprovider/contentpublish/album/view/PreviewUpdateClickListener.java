/*
 * On click it only sends the activity's delete report; unlike the delete-current listener, it
 * removes no image from the selection.
 */
package com.cyvolio.downloadprovider.contentpublish.album.view;

import android.view.View;

final class PreviewUpdateClickListener implements View.OnClickListener {
    final AlbumPublishSelectedImagePreviewActivity activity;

    PreviewUpdateClickListener(AlbumPublishSelectedImagePreviewActivity albumPublishSelectedImagePreviewActivity) {
        this.activity = albumPublishSelectedImagePreviewActivity;
    }

    public final void onClick(View v) {
        this.activity.reportDelete();
    }
}
