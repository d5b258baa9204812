/*
 * Handles the save button of the save-picture dialog: it starts a SaveImageTask for the dialog's
 * image URL, reports the click and closes the dialog.
 */
package com.cyvolio.downloadprovider.homepage.album.ui;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.album.preview.SaveImageTask;

final class SaveClickListener implements View.OnClickListener {
    final SavePictureDialog dialog;

    SaveClickListener(SavePictureDialog savePictureDialog) {
        this.dialog = savePictureDialog;
    }

    @Override
    public final void onClick(View view) {
        // The task runs on its own, so dismissing the dialog right after does not stop the save.
        new SaveImageTask().execute(new String[]{this.dialog.imageUrl});
        // The dialog can be created without a reporter, so the click is reported only when one
        // exists.
        if (this.dialog.statReporter != null) {
            this.dialog.statReporter.reportClick("menu_save");
        }
        this.dialog.dismiss();
    }
}
