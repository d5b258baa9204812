/*
 * Runs on the main thread after ExtraMergeTask. It installs the merged lists into the presenter,
 * reports the file list once per session, and notifies the listener at most once every ten seconds
 * unless the item count changed.
 */
package com.cyvolio.downloadprovider.download.cache.bt;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;

final class PostUpdateTask implements Runnable {
    final ExtraMergeTask merge;
    final int size;

    PostUpdateTask(ExtraMergeTask merge, int size) {
        this.merge = merge;
        this.size = size;
    }

    @Override
    public final void run() {
        this.merge.presenter.subTaskItems.clear();
        this.merge.presenter.subTaskItems.addAll(this.merge.items);
        this.merge.presenter.itemAdapters.clear();
        this.merge.presenter.itemAdapters.addAll(this.merge.subTasks);
        int sizeSubTaskItemsSize = this.merge.presenter.subTaskItems.size();
        // Counts as changed only when an earlier list existed. For example, 0 to 12 gives false,
        // 12 to 10 gives true, and 12 to 12 gives false.
        boolean z = this.size != 0 && this.size != sizeSubTaskItemsSize;
        if (!this.merge.presenter.reported) {
            this.merge.presenter.reported = true;
            if (DownloadTaskUtil.shouldReportFileList(this.merge.presenter.taskInfo)) {
                DownloadReporter.reportShow("file_list", "bt");
            }
        }
        long jCurrentTimeMillis = System.currentTimeMillis();
        // Updates that are throttled still replace the lists above, so the next tick refreshes the
        // new items.
        if (jCurrentTimeMillis - this.merge.presenter.lastUpdateTime > 10000 || z) {
            this.merge.presenter.lastUpdateTime = jCurrentTimeMillis;
            if (this.merge.presenter.listener != null) {
                this.merge.presenter.listener.onItemsUpdated(this.merge.presenter.itemAdapters, z);
            }
        }
    }
}
