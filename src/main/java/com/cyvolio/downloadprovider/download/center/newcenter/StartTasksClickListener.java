/*
 * Starts the selected tasks according to the network type. It gathers the download task info of
 * the selected items. With no network it reports that; on a mobile network it goes through the
 * controller's mobile-network checks; on Wi-Fi it queues the tasks directly. The fragment is
 * refreshed in every case.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.dialog.XLNetworkAccessDlgActivity;
import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.control.DownloadControlManager;
import com.cyvolio.downloadprovider.download.control.MobileNetRetryAction;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;
import java.util.List;

final class StartTasksClickListener
  implements View.OnClickListener
{
  final DLCenterActivityFragment fragment;

  StartTasksClickListener(DLCenterActivityFragment fragment)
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
    if (!NetworkUtil.isNetworkAvailable()) {
      controller.showNoNetwork();
    } else if (!NetworkUtil.isWifi()) {
      // If checkMobileNetStart returns true, this listener does nothing more. If it returns false,
      // the listener either opens the network-access dialog or shows a toast and starts the tasks.
      if (!controller.checkMobileNetStart(new MobileNetRetryAction(controller, taskInfos))) {
        if (DownloadTaskManager.isSpeedupAvailable()) {
          // The pending tasks are stored before the dialog starts, and the dialog gets its own
          // retry action built from the same list.
          XLNetworkAccessDlgActivity.setPendingTasks(taskInfos);
          XLNetworkAccessDlgActivity.start(new MobileNetRetryAction(controller, taskInfos), null, "downloading", -1L);
        } else {
          XLToast.showToastWithDuration(controller.context.getResources().getString(R.string.download_center_mobile_net_download_tip), 3000);
          // The mobile path passes true to addTasks and the Wi-Fi path passes false; both then
          // update the controller state.
          DownloadControlManager.getInstance().addTasks(taskInfos, true);
          controller.updateState();
        }
      }
    } else {
      DownloadControlManager.getInstance().addTasks(taskInfos, false);
      controller.updateState();
    }
    fragment.onRefresh();
  }
}
