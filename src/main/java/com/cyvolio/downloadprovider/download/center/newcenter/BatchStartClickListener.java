/*
 * Starts every selected task in the download center's list. It gathers the download task info of
 * the selected items, skips items that have none, and hands the rest to DownloadControlManager.
 * Unlike StartTasksClickListener, it makes no network check.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.control.DownloadControlManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;

import java.util.ArrayList;
import java.util.List;

final class BatchStartClickListener
  implements View.OnClickListener
{
  final DLCenterActivityFragment fragment;

  BatchStartClickListener(DLCenterActivityFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    List<TaskListContainer.TaskListItem> selectedItems = fragment.taskListContainer.getSelectedItems();
    ArrayList<TaskInfo> taskInfos = new ArrayList<>();
    for (TaskListContainer.TaskListItem item : selectedItems)
    {
      DownloadTaskInfo info = item.getDownloadTaskInfo();
      if (info != null) {
        taskInfos.add(info);
      }
    }
    DownloadControl controller = fragment.controller;
    DownloadControlManager.getInstance().addTasks(taskInfos);
    // The controller state is updated after the tasks are queued, and then the fragment refreshes.
    controller.updateState();
    fragment.onRefresh();
  }
}
