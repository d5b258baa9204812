/*
 * Keeps the preview pager in step with the selected images. Each time the list changes, it wraps
 * every image in a poster item, hands the items to the pager adapter and moves back to the saved
 * page, or closes the preview once the list is empty. It is set off when the delete-current
 * listener removes an image in place and sets the list again.
 */
package com.cyvolio.downloadprovider.contentpublish.album.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.ImageFile;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumPosterItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class SelectedImagesObserver implements Observer<ArrayList<ImageFile>> {
    final AlbumPublishSelectedImagePreviewActivity activity;

    SelectedImagesObserver(AlbumPublishSelectedImagePreviewActivity albumPublishSelectedImagePreviewActivity) {
        this.activity = albumPublishSelectedImagePreviewActivity;
    }

    public final void onChanged(@Nullable ArrayList<ImageFile> imageFiles) {
        // A null list is ignored.
        if (imageFiles != null) {
            StringBuilder stringBuilder = new StringBuilder("selectedImageFiles changed. imageFiles's size: ");
            stringBuilder.append(imageFiles.size());
            List<AlbumPosterItem> arrayList = new ArrayList(imageFiles.size());
            Iterator it = imageFiles.iterator();
            while (it.hasNext()) {
                ImageFile imageFile = (ImageFile) it.next();
                // Each poster item pairs the image with its own path.
                arrayList.add(new AlbumPosterItem(imageFile, imageFile.path));
            }
            // When the last image has been deleted, the activity finishes instead of showing an
            // empty pager.
            if (arrayList.isEmpty()) {
                this.activity.finish();
                return;
            }
            this.activity.pagerAdapter.setItems(arrayList);
            this.activity.pagerAdapter.notifyDataSetChanged();
            // A currentPosition of -1 means there is no page to return to; otherwise the pager
            // moves to that page and updateIndex runs.
            if (this.activity.currentPosition != -1) {
                this.activity.viewPager.setCurrentItem(this.activity.currentPosition);
                this.activity.updateIndex();
            }
        }
    }
}
