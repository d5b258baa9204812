/*
 * Click handler for the action dialog of a long-video record: every click closes that dialog, and
 * only the delete button also marks the record and opens the delete confirmation.
 */
package com.cyvolio.downloadprovider.personal.playrecord;

import android.view.View;

import com.cyvolio.downloadprovider.lite.R;

final class LongVideoDeleteClickListener implements View.OnClickListener {
    final PlayRecordActivity activity;
    final LongVideoPlayRecord record;

    LongVideoDeleteClickListener(PlayRecordActivity activity, LongVideoPlayRecord record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public final void onClick(View view) {
        PlayRecordActivity.dismissDialog(this.activity.actionDialog);
        if (view.getId() == R.id.play_record_list_btn_delete) {
            // The record is marked selected before the dialog opens because the dialog's confirm
            // path calls deleteSelectedRecords.
            this.record.isSelected = true;
            this.activity.showDeleteDialog(true);
        }
    }
}
