/*
 * Background task that writes recycle-bin records for the given download tasks when the recycle
 * bin setting is on. Each task is turned into a key: a magnet link built from an info hash when
 * one applies, otherwise its download URL. The task loads any record that already has that key,
 * builds a new record if none exists, refreshes the deletion fields and upserts the result.
 */
package com.cyvolio.downloadprovider.download.recyclebin;

import android.text.TextUtils;

import com.cyvolio.common.businessutil.BusinessSettings;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.database.entity.RecycledTaskInfo;
import com.cyvolio.downloadprovider.database.greendao.RecycledTaskInfoDao;
import com.cyvolio.downloadprovider.database.manager.DatabaseManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;
import com.cyvolio.downloadprovider.util.UrlUtils;

import java.util.Date;
import java.util.List;

final class MoveToRecycleBinTask implements Runnable {
    /**
     * Raw list that is expected to hold TaskInfo elements.
     */
    final List tasks;

    MoveToRecycleBinTask(List list) {
        this.tasks = list;
    }

    @Override
    public final void run() {
        RecycledTaskInfoDao recycledTaskInfoDao = DatabaseManager.getInstance().getDaoSession().getRecycledTaskInfoDao();
        BrothersApplication.getInstance();
        // With the setting off, nothing is written and the tasks are not recorded at all.
        if (BusinessSettings.isRecycleBinEnabled()) {
            for (TaskInfo taskInfo : (List<TaskInfo>) this.tasks) {
                String taskDownloadUrl = taskInfo.getTaskDownloadUrl();
                // Stored on the record as isBtTask and used to choose which hash builds the key.
                boolean h = DownloadTaskUtil.isBtTask(taskInfo);
                // The record key is the magnet link built from the info hash when one is available
                if (h) {
                    taskDownloadUrl = UrlUtils.toMagnetUrl(taskInfo.mInfoHash);
                } else if (!TextUtils.isEmpty(taskInfo.mBtInfoHash)) {
                    taskDownloadUrl = UrlUtils.toMagnetUrl(taskInfo.mBtInfoHash);
                } else if (!UrlUtils.isMagnetUrl(taskDownloadUrl)) {
                    UrlUtils.normalizeUrl(taskDownloadUrl);
                }
                // An existing record keeps its original name, size and hash fields; only the
                // fields set below are refreshed.
                RecycledTaskInfo recycledTaskInfo = (RecycledTaskInfo) recycledTaskInfoDao.load(taskDownloadUrl);
                if (recycledTaskInfo == null) {
                    RecycledTaskInfo recycledTaskInfo2 = new RecycledTaskInfo();
                    recycledTaskInfo2.downloadUrl = taskDownloadUrl;
                    recycledTaskInfo2.fileSize = taskInfo.mFileSize;
                    // An empty display name falls back to the BT task title.
                    if (TextUtils.isEmpty(taskInfo.mDisplayName)) {
                        recycledTaskInfo2.displayName = taskInfo.mBtTaskTitle;
                    } else {
                        recycledTaskInfo2.displayName = taskInfo.mDisplayName;
                    }
                    recycledTaskInfo2.title = taskInfo.mTitle;
                    recycledTaskInfo2.gcid = taskInfo.getResourceGcid();
                    recycledTaskInfo2.infoHash = taskInfo.mInfoHash;
                    recycledTaskInfo2.localFileName = taskInfo.mLocalFileName;
                    recycledTaskInfo = recycledTaskInfo2;
                }
                // These fields are updated on both new and reused records, so deleting a task
                // again moves its deleteTime forward.
                recycledTaskInfo.isBtTask = h;
                recycledTaskInfo.deleteTime = new Date().getTime();
                recycledTaskInfo.statusCode = taskInfo.mOriginalStatusCode;
                // insertOrReplace by key means that repeating the same URL overwrites one row
                // instead of adding a duplicate.
                DatabaseManager.getInstance().getDaoSession().getRecycledTaskInfoDao().insertOrReplace(recycledTaskInfo);
            }
        }
    }
}
