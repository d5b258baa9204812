/*
 * Closes the selected-image preview when clicked, by finishing the activity so the previous screen
 * shows again.
 */
package com.cyvolio.downloadprovider.contentpublish.album.view;

import android.view.View;

final class PreviewCloseClickListener implements View.OnClickListener {
    final AlbumPublishSelectedImagePreviewActivity activity;

    PreviewCloseClickListener(AlbumPublishSelectedImagePreviewActivity albumPublishSelectedImagePreviewActivity) {
        this.activity = albumPublishSelectedImagePreviewActivity;
    }

    public final void onClick(View v) {
        this.activity.finish();
    }
}
