/*
 * Click handler that leaves edit mode on the details screen. It hides the bottom bar, returns the
 * title bar to normal mode and then lets exitEditMode handle the rest, skipping each bar that is
 * null.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import android.view.View;

final class DetailsButtonClickListener implements View.OnClickListener {
    final CollectionFolderDetailsActivity activity;

    DetailsButtonClickListener(CollectionFolderDetailsActivity collectionFolderDetailsActivity) {
        this.activity = collectionFolderDetailsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (this.activity.bottomBar != null) {
            this.activity.bottomBar.setVisible(false);
        }
        if (this.activity.titleBar != null) {
            this.activity.titleBar.setNormalMode(true);
        }
        CollectionFolderDetailsActivity.exitEditMode(this.activity);
    }
}
