/*
 * Handles the add button on the BT sub-task bar. It reports the click, then checks whether the
 * torrent is still available, either through the task's own flag or a file at the task's torrent
 * path. If it is, task creation starts again from that torrent; otherwise a toast is shown.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import android.net.Uri;
import android.view.View;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.create.TaskCreator;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;

import java.io.File;

final class AddSubTaskClickListener implements View.OnClickListener {
    final SubTaskNumBarViewHolder holder;

    AddSubTaskClickListener(SubTaskNumBarViewHolder subTaskNumBarViewHolder) {
        this.holder = subTaskNumBarViewHolder;
    }

    @Override
    public final void onClick(View view) {
        DownloadReporter.reportEvent("taskDetail_sub_bt_add", holder.taskInfo);
        boolean exist = holder.taskInfo.isBtTorrentExist();
        String bRTorrent = DownloadTaskUtil.getTorrentPath(holder.taskInfo);
        boolean fileExist = new File(bRTorrent).exists();
        // Either check is enough, so a torrent file found on disk still passes when
        // isBtTorrentExist() returns false.
        if (exist || fileExist) {
            // With no context, nothing is created and no toast is shown; the click has only been
            // reported.
            if (holder.getContext() != null) {
                TaskCreator.createTask(holder.getContext(), Uri.parse(holder.taskInfo.mUrl), bRTorrent, holder.taskInfo.getTaskId(), 2074, "taskDetail_sub_bt_add", holder.taskInfo.mRefUrl, holder.taskInfo.mWebsiteName);
                return;
            }
            return;
        }
        XLToast.showToast("种子文件已不存在");
    }
}
