/*
 * Closes the save-picture dialog when its cancel button is tapped.
 */
package com.cyvolio.downloadprovider.homepage.album.ui;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final SavePictureDialog dialog;

    CancelClickListener(SavePictureDialog savePictureDialog) {
        this.dialog = savePictureDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
