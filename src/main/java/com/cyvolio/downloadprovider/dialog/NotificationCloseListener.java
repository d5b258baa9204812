/*
 * Close button handler for NotificationPermissionDialog: it dismisses the dialog, then reports a
 * close click with the dialog's from and reason labels.
 */
package com.cyvolio.downloadprovider.dialog;

import android.view.View;

final class NotificationCloseListener implements View.OnClickListener {
    final NotificationPermissionDialog dialog;
    
    NotificationCloseListener(NotificationPermissionDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        NotificationPermissionDialog.reportTipClick(this.dialog.reportFrom, this.dialog.reportReason, "close");
    }
}
