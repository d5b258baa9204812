/*
 * Finishes a batch of task creations. It closes the progress dialog, redraws every adapter row so
 * each can show its task state, and shows a completion toast.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import com.cyvolio.common.widget.XLToast;

final class TaskCreatedRunnable implements Runnable {
    final CollectionFolderDetailsActivity activity;

    TaskCreatedRunnable(CollectionFolderDetailsActivity collectionFolderDetailsActivity) {
        this.activity = collectionFolderDetailsActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        if (this.activity.adapter != null) {
            // The whole range from 0 to getItemCount() is refreshed because any resource in the
            // batch may have gained a task id.
            this.activity.adapter.notifyItemRangeChanged(0, this.activity.adapter.getItemCount());
        }
        XLToast.showToast("任务创建成功");
    }
}
