/*
 * Ties a click on one photo in the image grid to that photo and its index, both captured when the
 * listener is created.
 */
package com.cyvolio.downloadprovider.contentpublish.album.view;

import com.cyvolio.downloadprovider.homepage.album.photoview.PhotoView;
import android.view.View;

final class GridItemClickListener implements View.OnClickListener {
    final ImageGridView grid;
    final PhotoView photoView;
    final int position;

    /**
     * The position is fixed at creation, so it does not follow the photo if earlier photos leave
     * the grid.
     */
    GridItemClickListener(ImageGridView imageGridView, PhotoView photoView, int i) {
        this.grid = imageGridView;
        this.photoView = photoView;
        this.position = i;
    }

    public final void onClick(View v) {
        if (this.grid.itemClickListener != null) {
            ImageGridView.OnItemClickListener listener = this.grid.itemClickListener;
        }
    }
}
