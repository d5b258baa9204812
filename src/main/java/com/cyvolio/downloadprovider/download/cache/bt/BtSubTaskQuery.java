/*
 * Builds queries against the download manager's BT sub-task content URI, filtered by bt_parent_id.
 * buildLoader returns an asynchronous CursorLoader. queryBtSubTasks runs a blocking query and
 * turns each row into a BTSubTaskInfo through ColumnIndexes and fillSubTaskInfo, which the loader
 * path can share.
 */
package com.cyvolio.downloadprovider.download.cache.bt;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.CursorLoader;

import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.download.engine.core.BtSubTaskInfoProvider;
import com.cyvolio.downloadprovider.download.engine.kernel.DownloadEngine;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;

import java.util.ArrayList;
import java.util.List;

public class BtSubTaskQuery {
    public static CursorLoader buildLoader(Context context, long taskId) {
        Uri uri;
        String str;
        String[] strArr;
        DownloadManager downloadManagerB = DownloadEngine.getDownloadManager();
        // Without a download manager the URI stays null.
        if (downloadManagerB != null) {
            uri = downloadManagerB.getBtSubTaskUri();
        } else {
            uri = null;
        }
        // A negative task id leaves the selection and arguments null, so the loader is not
        // filtered by parent.
        if (taskId >= 0) {
            str = "bt_parent_id=?";
        } else {
            str = null;
        }
        if (taskId >= 0) {
            strArr = new String[]{String.valueOf(taskId)};
        } else {
            strArr = null;
        }
        return new BtSubTaskCursorLoader(context, uri, null, str, strArr, null);
    }

    public static List<BTSubTaskInfo> queryBtSubTasks(Context context, long taskId, @Nullable BtSubTaskInfoProvider creator) {
        Uri uri;
        // Any exception is printed and the rows collected so far are returned, so the result may
        // be partial or empty but is never null.
        List<BTSubTaskInfo> listQueryBtSubTasks = new ArrayList<>(10);
        try {
            String[] selectionArgs = {String.valueOf(taskId)};
            DownloadManager downloadManager = DownloadEngine.getDownloadManager();
            uri = downloadManager != null ? downloadManager.getBtSubTaskUri() : null;
            Cursor cursorQuery = context.getContentResolver().query(uri, null, "bt_parent_id=?", selectionArgs, null);
            ColumnIndexes loaderCallback = new ColumnIndexes();
            // The indexes are resolved once per cursor; on a null cursor they keep their default
            // values and no row is read.
            loaderCallback.loadColumnIndexes(cursorQuery);
            if (cursorQuery != null) {
                while (cursorQuery.moveToNext()) {
                    // Rows whose id reads as -1 are skipped.
                    long subTaskId = cursorQuery.getInt(loaderCallback.id);
                    if (subTaskId != -1) {
                        BTSubTaskInfo extraInfo = null;
                        if (creator != null) {
                            // A provider object is reused when one exists, so its fields are
                            // overwritten in place by the row data.
                            extraInfo = creator.getSubTaskInfo(subTaskId);
                        }
                        if (extraInfo == null) {
                            extraInfo = new BTSubTaskInfo();
                        }
                        extraInfo.mTaskId = subTaskId;
                        extraInfo.mParentTaskId = taskId;
                        // This call reads the id and parent id again from the cursor, overwriting
                        // the two values just assigned.
                        fillSubTaskInfo(cursorQuery, loaderCallback, extraInfo);
                        listQueryBtSubTasks.add(extraInfo);
                    }
                }
                cursorQuery.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listQueryBtSubTasks;
    }

    /**
     * Copies one cursor row into subTaskInfo using column indexes resolved beforehand.
     */
    public static void fillSubTaskInfo(Cursor cursor, ColumnIndexes columns, BTSubTaskInfo subTaskInfo) {
        subTaskInfo.mTaskId = cursor.getLong(columns.id);
        subTaskInfo.mParentTaskId = cursor.getLong(columns.parentId);
        subTaskInfo.mBTSubIndex = cursor.getInt(columns.subIndex);
        subTaskInfo.mTitle = cursor.getString(columns.title);
        subTaskInfo.mFileSize = cursor.getLong(columns.totalBytes);
        subTaskInfo.mDownloadedSize = cursor.getLong(columns.currentBytes);
        subTaskInfo.mLocalFileName = cursor.getString(columns.localFileName);
        subTaskInfo.mRangeInfoStr = cursor.getString(columns.rangeInfo);
        subTaskInfo.mOriginalStatusCode = cursor.getInt(columns.status);
        // The raw status is kept, and a translated status is stored next to it.
        subTaskInfo.mTaskStatus = DownloadManager.translateStatus(subTaskInfo.mOriginalStatusCode);
        // cid and gcid are read only when the cursor has those columns; otherwise the fields keep
        // their previous values.
        if (columns.cid != -1) {
            subTaskInfo.mCID = cursor.getString(columns.cid);
        }
        if (columns.gcid != -1) {
            subTaskInfo.mGCID = cursor.getString(columns.gcid);
        }
        subTaskInfo.mBTRealSubIndex = cursor.getInt(columns.realSubIndex);
        subTaskInfo.mVipChannelStatus = VipStatusConverter.convert(cursor.getInt(columns.vipStatus));
        subTaskInfo.mVipChannelStatusCode = cursor.getInt(columns.vipErrno);
        subTaskInfo.mVipTrailStatus = VipStatusConverter.convert(cursor.getInt(columns.vipTrialStatus));
        subTaskInfo.mVipTrailStatusCode = cursor.getInt(columns.vipTrialErrno);
        subTaskInfo.mFirstMediaState = cursor.getInt(columns.firstMediaState);
        subTaskInfo.mDcdnReceivedSize = cursor.getLong(columns.dcdnReceiveSize);
        subTaskInfo.mDcdnSpeed = cursor.getLong(columns.dcdnSpeed);
        subTaskInfo.mDownloadSpeed = cursor.getLong(columns.downloadSpeed);
        // An errno of -100 forces the trial status to 18, whatever the converted value was.
        if (subTaskInfo.mVipTrailStatusCode == -100) {
            subTaskInfo.mVipTrailStatus = 18;
        }
    }
}
