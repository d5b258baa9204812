/*
 * Sets the collected look of a task name view. It selects the collection icon and the adapter's
 * header item, then calls refreshCollectState with true.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;


final class SelectOnRunnable implements Runnable {
    final DownloadTaskNameAndIconView_New taskView;

    SelectOnRunnable(DownloadTaskNameAndIconView_New downloadTaskNameAndIconView_New) {
        this.taskView = downloadTaskNameAndIconView_New;
    }

    @Override
    public final void run() {
        if (this.taskView.detailViews != null) {
            this.taskView.detailViews.collectionIcon.setSelected(true);
        }
        // Without an adapter, neither the header item nor refreshCollectState is touched; the icon
        // alone is selected.
        if (this.taskView.taskDetailAdapter != null) {
            TaskNameViewHolder headerItem = this.taskView.taskDetailAdapter.headerItem;
            if (headerItem != null) {
                headerItem.setItemSelected(true);
            }
            DownloadTaskNameAndIconView_New.refreshCollectState(this.taskView, true);
        }
    }
}
