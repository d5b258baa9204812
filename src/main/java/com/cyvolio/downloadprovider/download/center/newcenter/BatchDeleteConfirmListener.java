/*
 * Carries out a confirmed batch delete. In order, it reports the confirmation, registers the
 * selected tasks with the private-space manager, deletes them through DownloadControl, refreshes
 * the fragment and dismisses the dialog. The items are read again from the task list at confirm
 * time. The list captured when the dialog opened only decides which report is sent.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.content.DialogInterface;

import com.cyvolio.common.businessutil.BusinessUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.download.center.widget.SelectionDialog;
import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceTaskHelper;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;

import java.util.ArrayList;
import java.util.List;

final class BatchDeleteConfirmListener
  implements DialogInterface.OnClickListener
{
  final BatchDeleteClickListener outer;
  final List tasks;
  final SelectionDialog dialog;
  final String reportTag;

  BatchDeleteConfirmListener(BatchDeleteClickListener outer, List tasks, SelectionDialog dialog, String reportTag)
  {
    this.outer = outer;
    this.tasks = tasks;
    this.dialog = dialog;
    this.reportTag = reportTag;
  }
  
  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    List<TaskListContainer.TaskListItem> selectedItems = outer.fragment.taskListContainer.getSelectedItems();
    // Items without download task info are skipped, so the delete may get fewer tasks than were
    // selected.
    ArrayList<TaskInfo> taskInfos = new ArrayList<>();
    for (TaskListContainer.TaskListItem item : selectedItems)
    {
      DownloadTaskInfo info = item.getDownloadTaskInfo();
      if (info != null) {
        taskInfos.add(info);
      }
    }
    // The checkbox state is reported only when the dialog was built with at least one status-8
    // item.
    if (tasks.size() > 0) {
      DownloadReporter.reportDeleteConfirm("sure", dialog.checkBox.isChecked(), reportTag);
    } else {
      DownloadReporter.reportDialogAction("sure", reportTag);
    }
    PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance().addTasks(taskInfos, "dl_center_multi_select", true);
    DownloadControl controller = outer.fragment.controller;
    // The second argument is the negation of the dialog's checkbox state.
    boolean success = DownloadControl.deleteTasks(taskInfos, !dialog.checkBox.isChecked());
    outer.fragment.onRefresh();
    dialog.dismiss();
    // A failed delete shows a toast only when storage is reported unavailable; any other failure
    // gives no message.
    if (!success)
    {
      BrothersApplication.getInstance();
      if (!BusinessUtil.isStorageAvailable()) {
        XLToast.showToast("空间满，请清理后再执行操作");
      }
    }
  }
}
