/*
 * Receives the recycled task records loaded by QueryRecycledTask.
 */
package com.cyvolio.downloadprovider.download.recyclebin;

import com.cyvolio.downloadprovider.database.entity.RecycledTaskInfo;

import java.util.List;

public interface RecycleQueryCallback {
    void onResult(List<RecycledTaskInfo> list);
}
