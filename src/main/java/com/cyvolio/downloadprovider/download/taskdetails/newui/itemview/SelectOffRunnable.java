package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import com.cyvolio.downloadprovider.download.taskdetails.items.HeaderItem;

/**
 * Mirror of the selecting runnable: clears the selection on the icon, the header item and the
 * collect state.
 */
final class SelectOffRunnable implements Runnable {
    final DownloadTaskNameAndIconView_New taskView;

    SelectOffRunnable(DownloadTaskNameAndIconView_New downloadTaskNameAndIconView_New) {
        this.taskView = downloadTaskNameAndIconView_New;
    }

    @Override
    public final void run() {
        if (this.taskView.selectHolder != null) {
            this.taskView.selectHolder.collectionIcon.setSelected(false);
        }
        if (this.taskView.taskDetailAdapter != null) {
            HeaderItem headerItem = this.taskView.taskDetailAdapter.headerItem;
            if (headerItem != null) {
                headerItem.setSelected(false);
            }
            DownloadTaskNameAndIconView_New.refreshCollectState(this.taskView, false);
        }
    }
}
