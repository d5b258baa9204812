/*
 * Applies one collection-folder load result on the UI thread. It shows a toast for the outcome. On
 * success it also broadcasts the new folder locally and opens the main tab. It then reports
 * success or failure against the share URL held by the owning callback.
 */
package com.cyvolio.downloadprovider.plugin.service;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import com.cyvolio.common.androidutil.LocalBroadcastHelper;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.frame.MainTabActivity;

import java.util.List;

final class CollectionFolderResultRunnable implements Runnable {
    final CollectionFolderCallback owner;
    final int resultCode;
    final List folderList;
    final Activity activity;
    final String message;

    CollectionFolderResultRunnable(CollectionFolderCallback callback, int i, List list, Activity activity, String str) {
        this.owner = callback;
        this.resultCode = i;
        this.folderList = list;
        this.activity = activity;
        this.message = str;
    }

    @Override
    public final void run() {
        // Only 200 counts as success. 4003 gets its own fixed message, and every other code shows
        // the message the loader returned.
        if (this.resultCode == 200) {
            XLToast.showToast("添加成功");
            Bundle extras = new Bundle();
            extras.putString("key_extra_action", "add");
            // Only the first element is broadcast, and it is cast to Parcelable, so the list is
            // expected to hold at least one Parcelable folder.
            extras.putParcelable("key_extra_collection_folder_info", (Parcelable) this.folderList.get(0));
            LocalBroadcastHelper.send(this.activity, "action_collection_folder_data_changed", extras);
            MainTabActivity.start(this.activity, "thunder", null);
            DownloadReporter.reportAddResult(owner.url, "success");
        } else if (resultCode == 4003) {
            XLToast.showToast("添加失败, 链接已失效");
            DownloadReporter.reportAddResult(owner.url, "fail");
        } else {
            XLToast.showToast("添加失败: " + message);
            DownloadReporter.reportAddResult(owner.url, "fail");
        }
    }
}
