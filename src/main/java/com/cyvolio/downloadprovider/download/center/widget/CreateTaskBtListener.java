/*
 * Handles the torrent option in CreateTaskDialog. It reports the click, opens CreateBtTaskActivity
 * with an origin tag and, when one still exists on disk, the last torrent path, then dismisses the
 * dialog.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.content.Intent;
import android.view.View;

import com.cyvolio.common.androidutil.XLIntent;
import com.cyvolio.downloadprovider.download.create.CreateBtTaskActivity;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class CreateTaskBtListener implements View.OnClickListener {
    final CreateTaskDialog dialog;

    CreateTaskBtListener(CreateTaskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DownloadReporter.reportCreateTaskClick("newbt", "downloadlist");
        String torrentPath = CreateTaskDialog.getLastTorrentPath();
        Intent intent = new XLIntent();
        intent.setClass(this.dialog.getContext(), CreateBtTaskActivity.class);
        intent.putExtra("createOriginFrom", "manual/manual_downloadedlist(bt)");
        // getLastTorrentPath returns null when no path is saved or the file is gone, so the extra
        // is left out rather than passed as null.
        if(torrentPath != null) {
            intent.putExtra("last_torrent_open_path", torrentPath);
        }

        this.dialog.getContext().startActivity(intent);
        this.dialog.dismiss();
    }
}
