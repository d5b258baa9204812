/*
 * Handler callback run after a batch delete. On a message whose what is 0 it removes the deleted
 * set from the activity's list and redraws it. For any message it then closes the progress dialog
 * and leaves edit mode.
 */
package com.cyvolio.downloadprovider.personal.playrecord;

import android.os.Handler;
import android.os.Message;

import java.util.Set;

final class DeleteRecordsHandlerCallback implements Handler.Callback {
    final PlayRecordActivity activity;
    final Set records;

    DeleteRecordsHandlerCallback(PlayRecordActivity activity, Set set) {
        this.activity = activity;
        this.records = set;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 0) {
            // removeAll matches list entries by equals; any what other than 0 leaves the list and
            // the view as they were.
            this.activity.playRecords.removeAll(this.records);
            this.activity.updateListView();
            String tag = PlayRecordActivity.TAG;
            new StringBuilder("deletePlayRecordItem, 直播 delete Count : ").append(this.records.size()).append(" leaft : ").append(this.activity.playRecords.size());
        }
        this.activity.progressDialog.dismiss();
        this.activity.exitEditMode();
        // Returning true marks the message as handled, so the Handler's own handleMessage is not
        // called for it.
        return true;
    }
}
