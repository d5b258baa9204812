/*
 * Runnable that announces a created task. With no originPageUrl it only shows a success toast;
 * otherwise it reports the show event and builds the back-to-origin dialog. The dialog is stored
 * in activity.backOriginDialog, where the click listeners and TrialStatusPoller reach it.
 */
package com.cyvolio.downloadprovider.download.create;

import android.text.TextUtils;

import com.cyvolio.common.commonview.dialog.CommonAlertDialog;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class ShowTaskCreatedDialogTask implements Runnable {
    final ThunderTaskActivity activity;
    final String message;

    ShowTaskCreatedDialogTask(ThunderTaskActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        if (TextUtils.isEmpty(this.activity.originPageUrl)) {
            XLToast.showToast("创建任务成功");
            return;
        }
        DownloadReporter.reportBackOriginDialogShow();
        // Each run replaces any earlier dialog reference on the activity.
        this.activity.backOriginDialog = new CommonAlertDialog(this.activity, (byte) 0);
        this.activity.backOriginDialog.setContentText(this.message);
        this.activity.backOriginDialog.setConfirmText("留在迅雷");
        this.activity.backOriginDialog.setCancelText("返回原网页");
        this.activity.backOriginDialog.setOnDismissListener(new TaskDialogDismissListener(this));
        // Cancel returns to the origin page and confirm keeps the user here; both handlers dismiss
        // the dialog, which runs the dismiss listener.
        this.activity.backOriginDialog.setCancelListener(new BackToOriginClickListener(this));
        this.activity.backOriginDialog.setConfirmListener(new StayOnPageClickListener(this));
        this.activity.backOriginDialog.show();
    }
}
