/*
 * Handles the remove control for one photo in the image grid, using the photo view and index
 * captured at creation.
 */
package com.cyvolio.downloadprovider.contentpublish.album.view;

import com.cyvolio.downloadprovider.homepage.album.photoview.PhotoView;
import android.view.View;

final class GridItemRemoveListener implements View.OnClickListener {
    final ImageGridView grid;
    final PhotoView photoView;
    final int position;

    GridItemRemoveListener(ImageGridView imageGridView, PhotoView photoView, int i) {
        this.grid = imageGridView;
        this.photoView = photoView;
        this.position = i;
    }

    public final void onClick(View v) {
        // The view is removed before the grid's remove listener is checked, so removal happens
        // whether or not a listener is set.
        this.grid.removeView(this.photoView);
        if (this.grid.itemRemoveListener != null) {
            ImageGridView.OnItemRemoveListener listener = this.grid.itemRemoveListener;
        }
    }
}
