/*
 * Replaces the adapter's rows with each new task list from the view model.
 */
package com.cyvolio.downloadprovider.vod.selectvideo;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;

import java.util.ArrayList;
import java.util.List;

final class TaskListObserver implements Observer {
    final VideoSelectAdapter adapter;

    TaskListObserver(VideoSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(@Nullable Object data) {
        List<VodTaskInfo> taskList = (List<VodTaskInfo>) data;
        // Old rows are cleared and announced first, so a later insert notification starts from an
        // empty list.
        if (!CollectionUtils.isEmpty(adapter.taskList)) {
            adapter.taskList.clear();
            adapter.notifyDataSetChanged();
        }
        // A null list leaves the adapter empty.
        if (taskList != null) {
            VideoSelectAdapter videoSelectAdapter = adapter;
            if (videoSelectAdapter.taskList == null) {
                videoSelectAdapter.taskList = new ArrayList<>();
            }
            videoSelectAdapter.taskList.addAll(taskList);
            // After the clear, the start index is 0. For example, a new list of 5 tasks notifies
            // an insert of 5 rows at 0.
            videoSelectAdapter.notifyItemRangeInserted(
                    videoSelectAdapter.taskList.size() - taskList.size(), taskList.size());
        }
    }
}
