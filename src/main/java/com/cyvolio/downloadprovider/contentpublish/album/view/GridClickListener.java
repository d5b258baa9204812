/*
 * Forwards a click on the grid to the grid's own click listener, if one is set.
 */
package com.cyvolio.downloadprovider.contentpublish.album.view;

import android.view.View;

final class GridClickListener implements View.OnClickListener {
    final ImageGridView grid;

    GridClickListener(ImageGridView imageGridView) {
        this.grid = imageGridView;
    }

    public final void onClick(View v) {
        if (this.grid.clickListener != null) {
            // The grid's stored clickView is passed, not the view that was tapped.
            this.grid.clickListener.onClick(this.grid.clickView);
        }
    }
}
