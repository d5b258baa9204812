/*
 * Clears the collected look of a task name view. It unselects the collection icon and the
 * adapter's header item, then calls refreshCollectState with false.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;


final class SelectOffRunnable implements Runnable {
    final DownloadTaskNameAndIconView_New taskView;

    SelectOffRunnable(DownloadTaskNameAndIconView_New downloadTaskNameAndIconView_New) {
        this.taskView = downloadTaskNameAndIconView_New;
    }

    @Override
    public final void run() {
        if (this.taskView.detailViews != null) {
            this.taskView.detailViews.collectionIcon.setSelected(false);
        }
        // refreshCollectState runs only when an adapter is attached. With just detailViews
        // present, only the icon changes.
        if (this.taskView.taskDetailAdapter != null) {
            TaskNameViewHolder headerItem = this.taskView.taskDetailAdapter.headerItem;
            if (headerItem != null) {
                headerItem.setItemSelected(false);
            }
            DownloadTaskNameAndIconView_New.refreshCollectState(this.taskView, false);
        }
    }
}
