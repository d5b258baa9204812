/*
 * Confirm button handler for NotificationPermissionDialog. It reports an open_notice click with
 * the dialog's labels, dismisses the dialog, then opens the system notification settings through
 * NotificationUtil, using the activity that created the dialog.
 */
package com.cyvolio.downloadprovider.dialog;

import android.app.Activity;
import android.view.View;

import com.cyvolio.downloadprovider.util.NotificationUtil;

final class NotificationConfirmListener implements View.OnClickListener {
    final Activity activity;
    final NotificationPermissionDialog dialog;

    NotificationConfirmListener(NotificationPermissionDialog dialog, Activity activity) {
        super();
        this.dialog = dialog;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        NotificationPermissionDialog.reportTipClick(this.dialog.reportFrom, this.dialog.reportReason, "open_notice");
        this.dialog.dismiss();
        NotificationUtil.openNotificationSettings(this.activity);
    }
}
