/*
 * Fills the activity's file item list from parsed torrent file info and then signals the
 * activity's handler. Under the fileItems lock, it turns each TorrentFileInfo into an item, sets
 * its type and appends it. A null or empty array adds nothing. Afterwards it posts a message with
 * what = 2 that carries the parse result, so the handler runs after the items exist, even when
 * none were added.
 */
package com.cyvolio.downloadprovider.download.create.widget;

import android.os.Message;

import com.cyvolio.download.TorrentParser;
import com.cyvolio.downloadlib.parameter.TorrentFileInfo;

final class TorrentFileLoader implements Runnable {
    final BtFileExplorerDialogActivity activity;
    final TorrentFileInfo[] torrentFileInfos;
    final TorrentParser.ParseResult parseResult;

    TorrentFileLoader(BtFileExplorerDialogActivity btFileExplorerDialogActivity, TorrentFileInfo[] torrentFileInfoArr, TorrentParser.ParseResult parseResult) {
        this.activity = btFileExplorerDialogActivity;
        this.torrentFileInfos = torrentFileInfoArr;
        this.parseResult = parseResult;
    }

    @Override
    public final void run() {
        synchronized (this.activity.fileItems) {
            if (!(this.torrentFileInfos == null || this.torrentFileInfos.length <= 0)) {
                for (int i = 0; i < this.torrentFileInfos.length; i++) {
                    BtFileExplorerDialogActivity.TorrentFileItem torrentFileItem = BtFileExplorerDialogActivity.createFileItem(this.torrentFileInfos[i]);
                    BtFileExplorerDialogActivity.setType(torrentFileItem);
                    this.activity.fileItems.add(torrentFileItem);
                }
            }
        }
        // The message is built and sent after the synchronized block ends, so the lock is released
        // before the handler gets it.
        Message obtainMessage = this.activity.handler.obtainMessage();
        obtainMessage.what = 2;
        obtainMessage.obj = this.parseResult;
        this.activity.handler.sendMessage(obtainMessage);
    }
}
