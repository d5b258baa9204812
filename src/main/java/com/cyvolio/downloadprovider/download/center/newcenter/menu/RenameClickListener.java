/*
 * Closes the more-operations menu, reports the rename action and then opens the rename dialog. A
 * sub task gets a dialog with a RenameCallback, which checks sibling titles and signals the
 * refresh. Otherwise the whole task is renamed with the dialog's own handling.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.menu;

import android.view.View;

import com.cyvolio.downloadprovider.download.dialog.RenameDialog;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class RenameClickListener implements View.OnClickListener {
    final TaskMoreOperateMenu menu;

    RenameClickListener(TaskMoreOperateMenu taskMoreOperateMenu) {
        this.menu = taskMoreOperateMenu;
    }

    @Override
    public final void onClick(View view) {
        this.menu.dismiss();
        DownloadReporter.reportMoreOperation("rename", DownloadReporter.getReportTaskType(this.menu.taskInfo), this.menu.reportFrom);
        // The sub-task branch returns early, so only one dialog is ever shown per click.
        if (this.menu.subTaskInfo != null) {
            RenameDialog renameDialog = new RenameDialog(this.menu.context, this.menu.subTaskInfo, new RenameCallback(this));
            renameDialog.show();
            return;
        }
        RenameDialog renameDialog = new RenameDialog(this.menu.context, this.menu.taskInfo);
        renameDialog.show();
    }
}
