/*
 * Opens an action dialog on the adapter's activity when a play-record row is long-pressed, outside
 * edit mode: the group dialog for a PlayRecordGroup, the single-record dialog for anything else.
 */
package com.cyvolio.downloadprovider.personal.playrecord;

import android.view.View;

final class PlayRecordLongClickListener implements View.OnLongClickListener {
    final PlayRecordActivity.PlayRecordAdapter holder;
    final VideoPlayRecord record;

    PlayRecordLongClickListener(PlayRecordActivity.PlayRecordAdapter adapter, VideoPlayRecord record) {
        this.holder = adapter;
        this.record = record;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        if (!this.holder.isEditMode) {
            if (this.record instanceof PlayRecordGroup) {
                this.holder.activity.showGroupActionDialog((PlayRecordGroup) this.record);
            } else {
                this.holder.activity.showActionDialog(this.record);
            }
        }
        // Returns true even in edit mode, so the long click always counts as consumed.
        return true;
    }
}
