/*
 * Opens the share dialog for the menu's task after reporting the action and closing the menu. The
 * menu's context is cast to Activity, so the menu must be built with an Activity context for this
 * path to work.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.menu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.util.TaskShareHelper;

final class ShareClickListener implements View.OnClickListener {
    final TaskMoreOperateMenu menu;

    ShareClickListener(TaskMoreOperateMenu taskMoreOperateMenu) {
        this.menu = taskMoreOperateMenu;
    }

    @Override
    public final void onClick(View view) {
        DownloadReporter.reportMoreOperation("share", DownloadReporter.getReportTaskType(this.menu.taskInfo), this.menu.reportFrom);
        this.menu.dismiss();
        // When the menu has no DownloadControl, no dialog opens, even though the report and the
        // dismiss have already run.
        if (this.menu.downloadControl != null) {
            DownloadControl downloadControl = this.menu.downloadControl;
            TaskInfo taskInfo = this.menu.taskInfo;
            String str = "button_press";
            if (!TextUtils.isEmpty("")) {
                str = "";
            }
            TaskShareHelper.showShareDialog((Activity) this.menu.context, str, taskInfo, "", "", "download_list_longbutton", false);
        }
    }
}
