/*
 * Receives torrent-parse results through a handler and moves BaseBtFileExplorerActivity from
 * loading to either an error state or a filled file list. A what of 1 means failure, and a what of
 * 2 carries a TorrentParser.ParseResult in obj.
 */
package com.cyvolio.downloadprovider.download.create;

import android.os.Message;

import com.cyvolio.common.androidutil.HandlerHelper;
import com.cyvolio.download.TorrentParser;

final class BtParseResultHandler implements HandlerHelper.HandlerCallback {
    final BaseBtFileExplorerActivity activity;

    BtParseResultHandler(BaseBtFileExplorerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)  {
        // On failure, the header and bottom bar are hidden (8 is View.GONE) and showParseError
        // draws the error; loadingView is not touched here.
        if (message.what == 1) {
            this.activity.headerView.setVisibility(8);
            this.activity.bottomBar.setVisibility(8);
            this.activity.showParseError();
            return;
        }
        if (message.what == 2) {
            this.activity.fileListView.setVisibility(0);
            TorrentParser.ParseResult result = (TorrentParser.ParseResult) message.obj;
            this.activity.fileListAdapter = this.activity.new FileListAdapter(result);
            this.activity.selectAllFiles();
            // The select-all box gets updateCheckState(false) only when selectAllFiles left every
            // file selected.
            if (this.activity.selectedFiles.size() == this.activity.allFiles.size()) {
                this.activity.selectAllCheckBox.updateCheckState(false);
            }
            this.activity.fileListView.setAdapter(this.activity.fileListAdapter);
            // A task id that is not positive becomes -1; for example, 0 gives -1 while 7 stays 7.
            this.activity.taskId = result.mTaskId <= 0 ? -1 : result.mTaskId;
            this.activity.refreshViews();
            this.activity.loadingView.setVisibility(8);
        }
    }
}
