package com.cyvolio.downloadprovider.download.create;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.create.widget.BtFileExplorerDialogActivity;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;

/**
 * Makes a task again from its source: a BT task of a torrent already in the list opens the
 * torrent's files so more of them can be added to that task.
 */
public final class TaskCreator {
    private TaskCreator() {
    }

    /**
     * uri: the task's link; torrentPath: its stored torrent; taskId: the task already made from it
     * (-1 for none); from: the create-from code; origin: the report origin. Returns whether a
     * screen was opened.
     */
    public static boolean createTask(Context context, Uri uri, String torrentPath, long taskId, int from,
                                     String origin, String refUrl, String websiteName) {
        if (context == null || TextUtils.isEmpty(torrentPath)) {
            XLToast.showToast("种子文件已不存在");
            return false;
        }
        DownloadReporter.reportEvent("create_task", origin, from, uri != null ? uri.toString() : "", refUrl, websiteName);
        BtFileExplorerDialogActivity.start(context, taskId, torrentPath, origin);
        return true;
    }
}
