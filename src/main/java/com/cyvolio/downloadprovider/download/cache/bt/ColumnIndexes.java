/*
 * Resolves the column positions of a BT sub-task cursor once, so that row reads can use the stored
 * indexes instead of names. Cursor.getColumnIndex gives -1 for an absent column, which
 * fillSubTaskInfo checks for cid and gcid.
 */
package com.cyvolio.downloadprovider.download.cache.bt;

import android.database.Cursor;

public final class ColumnIndexes {
    public int currentBytes;
    public int id;
    public int parentId;
    public int vipTrialStatus;
    public int vipTrialErrno;
    public int status;
    public int totalBytes;
    public int subIndex;
    public int cid;
    public int title;
    public int gcid;
    public int realSubIndex;
    public int rangeInfo;
    public int vipErrno;
    public int vipStatus;
    public int localFileName;
    public int firstMediaState;
    public int dcdnReceiveSize;
    public int dcdnSpeed;
    public int downloadSpeed;

    public final void loadColumnIndexes(Cursor cursor) {
        // With a null cursor every index stays at its default of 0.
        if (cursor == null) {
            return;
        }
        this.id = cursor.getColumnIndex("_id");
        this.parentId = cursor.getColumnIndex("bt_parent_id");
        this.subIndex = cursor.getColumnIndex("bt_sub_index");
        this.title = cursor.getColumnIndex("title");
        this.totalBytes = cursor.getColumnIndex("total_bytes");
        this.currentBytes = cursor.getColumnIndex("current_bytes");
        // The "_data" column supplies the local file path.
        this.localFileName = cursor.getColumnIndex("_data");
        this.status = cursor.getColumnIndex("status");
        this.cid = cursor.getColumnIndex("cid");
        this.gcid = cursor.getColumnIndex("gcid");
        this.rangeInfo = cursor.getColumnIndex("range_info");
        this.realSubIndex = cursor.getColumnIndex("bt_real_sub_index");
        this.vipStatus = cursor.getColumnIndex("vip_status");
        this.vipErrno = cursor.getColumnIndex("vip_errno");
        this.vipTrialStatus = cursor.getColumnIndex("vip_trial_status");
        this.vipTrialErrno = cursor.getColumnIndex("vip_trial_errno");
        this.firstMediaState = cursor.getColumnIndex("fm_state");
        this.dcdnReceiveSize = cursor.getColumnIndex("dcdn_receive_size");
        this.dcdnSpeed = cursor.getColumnIndex("dcdn_speed");
        this.downloadSpeed = cursor.getColumnIndex("download_speed");
    }
}
