/*
 * Runs on every dismissal of the back-to-origin dialog, whichever button closed it. It clears
 * canShowCreateTip, which task listeners check before showing a create tip, then notifies the
 * activity.
 */
package com.cyvolio.downloadprovider.download.create;

import android.content.DialogInterface;

final class TaskDialogDismissListener implements DialogInterface.OnDismissListener {
    final ShowTaskCreatedDialogTask owner;

    TaskDialogDismissListener(ShowTaskCreatedDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.owner.activity.canShowCreateTip = false;
        this.owner.activity.onCreateTipDismissed();
    }
}
