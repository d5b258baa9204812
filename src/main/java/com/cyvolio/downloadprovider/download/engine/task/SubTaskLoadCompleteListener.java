package com.cyvolio.downloadprovider.download.engine.task;

import android.database.Cursor;
import android.support.v4.content.Loader;

import com.cyvolio.downloadprovider.download.cache.BTSubTaskManager;
import com.cyvolio.downloadprovider.download.cache.bt.BtSubTaskQuery;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.taskdetails.subtask.BTSubTaskItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the BT sub-files of one task each time the sub-task loader delivers a cursor: the manager's
 * items are kept and refreshed in place, the engine's record of the task gets the new list, and
 * the screen's listener hears the items.
 */
public final class SubTaskLoadCompleteListener implements Loader.OnLoadCompleteListener<Cursor> {
    final DownloadTaskManager manager;
    final long taskId;

    public SubTaskLoadCompleteListener(DownloadTaskManager manager, long taskId) {
        this.manager = manager;
        this.taskId = taskId;
    }

    @Override
    public void onLoadComplete(Loader<Cursor> loader, Cursor cursor) {
        if (cursor == null || manager.loaderCallback == null) {
            return;
        }
        manager.loaderCallback.loadColumnIndexes(cursor);
        List<BTSubTaskItem> items = new ArrayList<>();
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            long id = cursor.getLong(manager.loaderCallback.id);
            BTSubTaskItem item = manager.subTaskItems.get(id);
            if (item == null) {
                item = new BTSubTaskItem();
                manager.subTaskItems.put(id, item);
            }
            BtSubTaskQuery.fillSubTaskInfo(cursor, manager.loaderCallback, item);
            items.add(item);
        }
        List<BTSubTaskInfo> infos = new ArrayList<BTSubTaskInfo>(items);
        BtTask task = manager.getTaskRecord(taskId);
        if (task != null) {
            task.setSubTasks(infos);
        }
        BTSubTaskManager.getInstance().update(taskId, infos);
        if (manager.subTaskListener != null) {
            manager.subTaskListener.onLoadFinished(items);
        }
    }
}
