/*
 * Click handler for one row of the play record list. The right-side button opens the record,
 * sending long-video records to openLongVideo and all others to playRecord. A click on the row
 * itself toggles the record's selection in select mode and opens it otherwise, then pushes the
 * activity's list and edit flag back into the adapter.
 */
package com.cyvolio.downloadprovider.personal.playrecord;

import android.view.View;

import com.cyvolio.downloadprovider.lite.R;

final class RecordItemClickListener implements View.OnClickListener {
    final PlayRecordActivity.PlayRecordAdapter itemHolder;
    final VideoPlayRecord record;

    RecordItemClickListener(PlayRecordActivity.PlayRecordAdapter itemHolder, VideoPlayRecord videoPlayRecord) {
        this.itemHolder = itemHolder;
        this.record = videoPlayRecord;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.play_record_list_item_btn_right:
                if (this.record instanceof LongVideoPlayRecord) {
                    PlayRecordActivity.openLongVideo(this.itemHolder.activity, (LongVideoPlayRecord) this.record);
                    // Both right-button branches leave without the adapter rebind that row clicks
                    // get.
                    break;
                } else {
                    this.itemHolder.activity.playRecord(this.record);
                    return;
                }
            case R.id.play_record_list_item_layout:
                // In select mode the row never opens a record; it flips isSelected and lets the
                // activity update its selection state.
                if (this.itemHolder.isSelectMode) {
                    if (this.record.isSelected) {
                        this.record.isSelected = false;
                    } else {
                        this.record.isSelected = true;
                    }
                    this.itemHolder.activity.updateSelectionState();
                } else if (this.record instanceof LongVideoPlayRecord) {
                    PlayRecordActivity.openLongVideo(this.itemHolder.activity, (LongVideoPlayRecord) this.record);
                } else {
                    this.itemHolder.activity.playRecord(this.record);
                }
                PlayRecordActivity.PlayRecordAdapter adapter = this.itemHolder;
                // The rebind runs after both the select-mode toggle and the open path.
                adapter.setData(adapter.activity.playRecords, this.itemHolder.activity.isEditMode);
                return;
            default:
                return;
        }
    }
}
