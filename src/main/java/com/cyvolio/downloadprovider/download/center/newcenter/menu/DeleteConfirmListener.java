/*
 * Carries out the delete once the user confirms. It reads whether the dialog's delete-file box is
 * unchecked and drops the task from the private space. It then deletes either the sub task,
 * through the menu, or the whole task, through DownloadControl, and reports the choice. Afterwards
 * it releases playback if the deleted item was playing and warns when storage is full and nothing
 * was deleted. The dialog and the menu are both dismissed at the end.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.menu;

import android.content.DialogInterface;

import com.cyvolio.common.androidutil.StorageUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceTaskHelper;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener deleteListener;

    DeleteConfirmListener(DeleteClickListener deleteClickListener) {
        this.deleteListener = deleteClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // unchecked is true only when a dialog exists and its delete-file box is clear; with no
        // dialog it stays false. It is passed to deleteTask, and it is reported inverted for tasks
        // in status 8.
        boolean unchecked = this.deleteListener.menu.deleteDialog != null ? !this.deleteListener.menu.deleteDialog.deleteFileCheckBox.isChecked() : false;
        if (this.deleteListener.menu.taskInfo != null) {
            // The task leaves the private space before any delete runs, whichever branch follows.
            PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance().removeTask(this.deleteListener.menu.taskInfo.getTaskId(), "dl_center_sigle_task", true);
        }
        boolean deleted = false;
        if (this.deleteListener.menu.downloadControl != null && this.deleteListener.menu.taskInfo != null
                && this.deleteListener.menu.subTaskInfo == null) {
            deleted = DownloadControl.deleteTask(this.deleteListener.menu.taskInfo, unchecked);
        }
        // deleteSubTask returns nothing, so a sub-task removal is always counted as deleted.
        if (this.deleteListener.menu.subTaskInfo != null) {
            TaskMoreOperateMenu.deleteSubTask(this.deleteListener.menu, this.deleteListener.menu.subTaskInfo);
            deleted = true;
        } else {
            if (this.deleteListener.menu.downloadControl != null && this.deleteListener.menu.taskInfo != null) {
                deleted = DownloadControl.deleteTask(this.deleteListener.menu.taskInfo, unchecked);
            }
            // The report depends on status: status 8 uses the finished-task report, which also
            // records whether the file box was checked.
            if (this.deleteListener.menu.taskInfo != null && this.deleteListener.menu.taskInfo.getTaskStatus() != 8) {
                DownloadReporter.reportDeleteConfirm("sure", this.deleteListener.menu.taskInfo.mCreateOrigin);
            } else if (this.deleteListener.menu.taskInfo != null) {
                DownloadReporter.reportDeleteFinishedConfirm("sure", !unchecked, this.deleteListener.menu.taskInfo.mCreateOrigin);
            }
        }
        // Playback stops only after a delete counted as successful, and only when the controller
        // is playing this task or sub task.
        if (deleted && this.deleteListener.menu.playableController != null
                && this.deleteListener.menu.playableController.isPlayingSubTask(this.deleteListener.menu.taskInfo, this.deleteListener.menu.subTaskInfo)) {
            this.deleteListener.menu.playableController.release();
        }
        // A failed delete is explained to the user only when free space has run out; any other
        // failure shows nothing.
        if (!deleted) {
            BrothersApplication.getInstance();
            if (!StorageUtil.hasFreeSpace()) {
                XLToast.showToast("空间满，请清理后再执行操作");
            }
        }
        dialogInterface.dismiss();
        this.deleteListener.menu.dismiss();
    }
}
