/*
 * Opens the delete confirmation for the menu's sub task, or for its whole task when there is no
 * sub task. It reports the click, builds a SelectionDialog sized from the bytes already
 * downloaded, and wires the cancel and confirm listeners that carry out the choice. It then shows
 * the dialog and closes the menu.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.menu;

import android.view.View;

import com.cyvolio.downloadprovider.download.center.widget.SelectionDialog;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;
import com.cyvolio.downloadprovider.util.FileCopyUtil;

final class DeleteClickListener implements View.OnClickListener {
    final TaskMoreOperateMenu menu;

    DeleteClickListener(TaskMoreOperateMenu taskMoreOperateMenu) {
        this.menu = taskMoreOperateMenu;
    }

    @Override
    public final void onClick(View view) {
        DownloadReporter.reportMoreOperation("delete", DownloadReporter.getReportTaskType(this.menu.taskInfo), this.menu.reportFrom);
        // The size defaults to 1 and is replaced only when the file exists and its downloaded size
        // is non-zero. For example, a missing file with 5 MB recorded still passes 1.
        long size = 1;
        if (this.menu.subTaskInfo != null) {
            if (FileCopyUtil.isFileExist(this.menu.subTaskInfo.mLocalFileName) && this.menu.subTaskInfo.mDownloadedSize != 0) {
                size = this.menu.subTaskInfo.mDownloadedSize;
            }
            this.menu.deleteDialog = new SelectionDialog(this.menu.context, size);
            // The hint is kept only for a sub task in status 8; any other status clears it.
            if (this.menu.subTaskInfo.mTaskStatus != 8) {
                this.menu.deleteDialog.setHint(null);
            }
        } else {
            long taskSize = DownloadTaskUtil.isTaskFileExist(this.menu.taskInfo) && this.menu.taskInfo.mDownloadedSize != 0 ? this.menu.taskInfo.mDownloadedSize : 1;
            // The two int arguments are swapped by status: (1, 0) for status 8 and (0, 1) for
            // every other status.
            if (this.menu.taskInfo.getTaskStatus() == 8) {
                this.menu.deleteDialog = new SelectionDialog(this.menu.context, 1, 0, taskSize);
            } else {
                this.menu.deleteDialog = new SelectionDialog(this.menu.context, 0, 1, taskSize);
            }
            if (!(this.menu.taskInfo == null || this.menu.taskInfo.getTaskStatus() == 8)) {
                this.menu.deleteDialog.setHint(null);
            }
        }
        // Both listeners are set before show(), and each reaches the menu and this dialog back
        // through this listener.
        this.menu.deleteDialog.cancelListener = new DeleteCancelListener(this);
        this.menu.deleteDialog.confirmListener = new DeleteConfirmListener(this);
        this.menu.deleteDialog.show();
        this.menu.dismiss();
    }
}
