package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import com.cyvolio.downloadprovider.download.taskdetails.items.HeaderItem;

/**
 * Marks the collection as selected on the icon, the header item and the collect state.
 */
final class SelectOnRunnable implements Runnable {
    final DownloadTaskNameAndIconView_New taskView;

    SelectOnRunnable(DownloadTaskNameAndIconView_New downloadTaskNameAndIconView_New) {
        this.taskView = downloadTaskNameAndIconView_New;
    }

    @Override
    public final void run() {
        // Each target is null-checked; with no adapter the header and collect state are left
        // untouched.
        if (this.taskView.selectHolder != null) {
            this.taskView.selectHolder.collectionIcon.setSelected(true);
        }
        if (this.taskView.taskDetailAdapter != null) {
            HeaderItem headerItem = this.taskView.taskDetailAdapter.headerItem;
            if (headerItem != null) {
                headerItem.setSelected(true);
            }
            DownloadTaskNameAndIconView_New.refreshCollectState(this.taskView, true);
        }
    }
}
