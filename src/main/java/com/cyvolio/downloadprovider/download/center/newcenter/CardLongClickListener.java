package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

/**
 * A long press on a task card enters edit mode with the card selected; in edit mode it does
 * nothing.
 */
final class CardLongClickListener implements View.OnLongClickListener {
    final DownloadTaskCardHolder holder;

    CardLongClickListener(DownloadTaskCardHolder downloadTaskCardHolder) {
        this.holder = downloadTaskCardHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (this.holder.isEditMode()) {
            return false;
        }
        this.holder.enterEditMode();
        return true;
    }
}
