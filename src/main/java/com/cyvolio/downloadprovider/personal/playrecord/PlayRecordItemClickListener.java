/*
 * Click handler for a record's action dialog. The dialog is closed first on every click. The
 * delete button then marks the record selected and asks for delete confirmation, while the
 * download button hands the record to createTaskAndPlay.
 */
package com.cyvolio.downloadprovider.personal.playrecord;

import android.view.View;

import com.cyvolio.downloadprovider.lite.R;

final class PlayRecordItemClickListener implements View.OnClickListener {
    final PlayRecordActivity activity;
    final VideoPlayRecord record;

    PlayRecordItemClickListener(PlayRecordActivity activity, VideoPlayRecord videoPlayRecord) {
        this.activity = activity;
        this.record = videoPlayRecord;
    }

    @Override
    public final void onClick(View view) {
        PlayRecordActivity.dismissDialog(this.activity.actionDialog);
        switch (view.getId()) {
            case R.id.play_record_list_btn_delete:
                // Selection must be set before showDeleteDialog, since confirming runs
                // deleteSelectedRecords.
                this.record.isSelected = true;
                this.activity.showDeleteDialog(true);
                return;
            case R.id.play_record_list_btn_download:
                this.activity.createTaskAndPlay(this.record);
                return;
            // Any other view id only closes the dialog.
            default:
                return;
        }
    }
}
