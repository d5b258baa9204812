/*
 * Handles the exit dialog's negative button: it records a "yes" exit click, dismisses the dialog
 * and closes the activity through finishActivity, which skips the confirmation that finish() would
 * show.
 */
package com.cyvolio.downloadprovider.contentpublish.common;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {


    final ContentPublishBaseActivity activity;

    ExitConfirmListener(ContentPublishBaseActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PublishStatReporter.reportExitPopClick(activity.getPageTag(), "edit", "yes");
        dialog.dismiss();
        activity.finishActivity();
    }
}
