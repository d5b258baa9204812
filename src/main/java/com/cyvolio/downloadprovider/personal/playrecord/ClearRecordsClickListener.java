/*
 * Dialog button handler that wipes every play record through the activity, closes the confirmation
 * dialog stored in the activity's confirmDialog field, and then lets the activity react to the
 * emptied list.
 */
package com.cyvolio.downloadprovider.personal.playrecord;

import android.content.DialogInterface;

final class ClearRecordsClickListener implements DialogInterface.OnClickListener {
    final PlayRecordActivity activity;

    ClearRecordsClickListener(PlayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.clearAllRecords();
        PlayRecordActivity.dismissDialog(this.activity.confirmDialog);
        this.activity.onRecordsCleared();
    }
}
