/*
 * Opens the batch-delete confirmation for the tasks selected in the fragment's task list. It adds
 * up a size figure and collects the items whose task status is 8, then builds a SelectionDialog
 * from those counts. It wires BatchDeleteCancelListener and BatchDeleteConfirmListener to the
 * dialog and gives both the same report tag, so either outcome is reported against this selection.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

import com.cyvolio.downloadprovider.download.center.widget.SelectionDialog;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer;

import java.util.ArrayList;
import java.util.List;

final class BatchDeleteClickListener
  implements View.OnClickListener
{
  final DLCenterActivityFragment fragment;

  BatchDeleteClickListener(DLCenterActivityFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    List<TaskListContainer.TaskListItem> selectedItems = fragment.taskListContainer.getSelectedItems();
    List<TaskListContainer.TaskListItem> finishedItems = new ArrayList<>();
    // With nothing selected, no dialog is shown and no report tag is built.
    if (selectedItems.size() == 0) {
      return;
    }
    String reportTag = DownloadReporter.buildReportTag(selectedItems);
    int hasFinishedTask = 0;
    long totalSize = 0L;
    for (TaskListContainer.TaskListItem item : selectedItems)
    {
      if (item.getDownloadTaskInfo() != null)
      {
        // A present file with a nonzero downloaded size adds its bytes, and a missing file adds 1.
        // An empty present file adds 1 only while the total is still 0. For example, a missing
        // file, then a 500-byte file, then an empty file give totals of 1, 501 and 501.
        if (!item.getDownloadTaskInfo().mIsFileMissing && item.getDownloadTaskInfo().mDownloadedSize != 0L) {
          totalSize += item.getDownloadTaskInfo().mDownloadedSize;
        } else if (item.getDownloadTaskInfo().mIsFileMissing || totalSize == 0L) {
          totalSize += 1L;
        }
        if (item.getDownloadTaskInfo().getTaskStatus() == 8)
        {
          finishedItems.add(item);
          if (hasFinishedTask == 0) {
            hasFinishedTask = 1;
          }
        }
      }
    }
    int otherCount = selectedItems.size() - finishedItems.size();
    if (fragment.getActivity() != null)
    {
      SelectionDialog dialog = new SelectionDialog(fragment.getActivity(), finishedItems.size(), otherCount, totalSize);
      // When no selected item has status 8, the dialog's tip text is cleared.
      if (hasFinishedTask == 0) {
        dialog.setTipText(null);
      }
      dialog.cancelListener = new BatchDeleteCancelListener(this, reportTag, dialog);
      dialog.confirmListener = new BatchDeleteConfirmListener(this, finishedItems, dialog, reportTag);
      dialog.show();
    }
  }
}
