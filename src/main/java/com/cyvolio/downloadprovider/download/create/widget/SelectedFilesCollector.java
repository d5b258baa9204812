/*
 * Gathers the file indexes to keep and hands them to the activity as a long array. While holding
 * the lock on fileItems, it walks every torrent file item in order and takes those that are in the
 * selected list or whose index passes isExplorerFileType. Because TorrentFileLoader locks the same
 * list, items cannot be added during the walk.
 */
package com.cyvolio.downloadprovider.download.create.widget;

import java.util.ArrayList;
import java.util.List;

final class SelectedFilesCollector implements Runnable {
    final BtFileExplorerDialogActivity activity;

    SelectedFilesCollector(BtFileExplorerDialogActivity btFileExplorerDialogActivity) {
        this.activity = btFileExplorerDialogActivity;
    }

    @Override
    public final void run() {
        List<Long> arrayList = new ArrayList<>();
        synchronized (this.activity.fileItems) {
            for (int i = 0; i < this.activity.fileItems.size(); i++) {
                BtFileExplorerDialogActivity.TorrentFileItem torrentFileItem = (BtFileExplorerDialogActivity.TorrentFileItem) this.activity.fileItems.get(i);
                if (this.activity.selectedItems.contains(torrentFileItem) || this.activity.isExplorerFileType(torrentFileItem.mFileIndex)) {
                    arrayList.add(Long.valueOf(torrentFileItem.mFileIndex));
                }
            }
        }
        // The boxed indexes are copied into a primitive array, keeping their order. An empty
        // selection still produces a zero-length array for applySelection.
        long[] selection = new long[arrayList.size()];
        int i = 0;
        for (Long longValue : arrayList) {
            selection[i] = longValue.longValue();
            i++;
        }
        this.activity.applySelection(selection);
    }
}
