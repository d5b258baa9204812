/*
 * Opens the selected-image preview at a given position. For each non-null position it reports the
 * click, copies the activity's selected images into a new list, and starts the preview activity
 * with the position and that list.
 */
package com.cyvolio.downloadprovider.contentpublish.album.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.contentpublish.common.PublishStatReporter;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.ImageFile;

import java.util.ArrayList;

final class PreviewPositionObserver implements Observer<Integer> {
    final AlbumPublishActivity activity;

    PreviewPositionObserver(AlbumPublishActivity albumPublishActivity) {
        this.activity = albumPublishActivity;
    }

    public final void onChanged(@Nullable Integer position) {
        // A null value is ignored.
        if (position != null) {
            PublishStatReporter.reportEditClick("news", "content", "default");
            // A fresh list is passed so the preview gets its own copy; with no selection it gets
            // an empty list.
            ArrayList<ImageFile> selectedFiles = new ArrayList();
            if (this.activity.getSelectedImages() != null) {
                selectedFiles.addAll(this.activity.getSelectedImages());
            }
            AlbumPublishSelectedImagePreviewActivity.start(this.activity, position, selectedFiles);
        }
    }
}
