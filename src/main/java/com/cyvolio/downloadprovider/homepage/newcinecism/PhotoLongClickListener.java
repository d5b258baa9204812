/*
 * On a long press of a photo view, opens a save-picture dialog for that photo's image path.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.album.photoview.PhotoView;
import com.cyvolio.downloadprovider.homepage.album.ui.SavePictureDialog;

/**
 * Listener for long-click action.
 */
final class PhotoLongClickListener implements View.OnLongClickListener {

    final SimplePreviewActivity activity;

    PhotoLongClickListener(SimplePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Views that are not a PhotoView are ignored, yet the press is still reported as handled.
        if (v instanceof PhotoView) {
            PhotoView photoView = (PhotoView) v;
            String imagePath = photoView.getImagePath();
            SavePictureDialog dialog = new SavePictureDialog(activity, imagePath, null);
            dialog.show();
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
