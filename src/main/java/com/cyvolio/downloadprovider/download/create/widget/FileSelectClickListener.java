/*
 * Toggles a torrent file's selection when its select control is clicked. It reports the click,
 * removes the item from the activity's selected list if an entry with the same file index is
 * already there, and otherwise adds it. It then refreshes the selection state and redraws the
 * list. Matching is by mFileIndex, not by object identity.
 */
package com.cyvolio.downloadprovider.download.create.widget;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class FileSelectClickListener implements View.OnClickListener {
    final BtFileExplorerDialogActivity.TorrentFileHolder holder;
    final BtFileExplorerDialogActivity activity;

    FileSelectClickListener(BtFileExplorerDialogActivity.TorrentFileHolder torrentFileHolder, BtFileExplorerDialogActivity btFileExplorerDialogActivity) {
        this.holder = torrentFileHolder;
        this.activity = btFileExplorerDialogActivity;
    }

    @Override
    public final void onClick(View view) {
        DownloadReporter.reportBtFileClick(BtFileExplorerDialogActivity.mFrom, "select", this.holder.activity.source);
        BtFileExplorerDialogActivity.TorrentFileItem torrentFileItem = this.holder.item;
        int fileIndex = torrentFileItem.mFileIndex;
        int removed = 0;
        for (int i = 0; i < this.holder.activity.selectedItems.size(); i++) {
            if (((BtFileExplorerDialogActivity.TorrentFileItem) this.holder.activity.selectedItems.get(i)).mFileIndex == fileIndex) {
                this.holder.activity.selectedItems.remove(torrentFileItem);
                removed = 1;
                break;
            }
        }
        // The scan stops at the first entry with the same index, and the item is appended only
        // when no such entry was found.
        if (removed == 0) {
            this.holder.activity.selectedItems.add(torrentFileItem);
        }
        this.holder.activity.refreshSelection();
        // The adapter may still be null, in which case only the selection state is refreshed and
        // no redraw is requested.
        if (this.holder.activity.adapter != null) {
            this.holder.activity.adapter.notifyDataSetChanged();
        }
    }
}
