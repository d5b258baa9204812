/*
 * Worker-thread task that rewrites stored play records from the activity's in-memory list. It
 * deletes every row through the DAO, then removes list entries with an empty playUrl and inserts
 * or replaces the rest in one transaction.
 */
package com.cyvolio.downloadprovider.personal.playrecord;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.database.greendao.VideoPlayRecordDao;

import java.util.Collection;
import java.util.Iterator;

final class SaveRecordsRunnable implements Runnable {
    final PlayRecordLoadCallback outer;

    SaveRecordsRunnable(PlayRecordLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        PlayRecordManager.getInstance();
        VideoPlayRecordDao vDao = PlayRecordStore.getDao();
        if (vDao != null) {
            // If getDao returns null the delete is skipped, and the insert below fetches the DAO
            // again on its own.
            vDao.deleteAll();
        }
        PlayRecordManager.getInstance();
        Collection play_records = this.outer.activity.playRecords;
        // A null or empty list leaves storage empty after the delete above.
        if (play_records != null && play_records.size() > 0 && play_records != null) {
            Iterator it = play_records.iterator();
            while (it.hasNext()) {
                // This removal changes the activity's shared playRecords list itself, because
                // play_records refers to that same list.
                if (TextUtils.isEmpty(((VideoPlayRecord) it.next()).playUrl)) {
                    it.remove();
                }
            }
            VideoPlayRecordDao vDao2 = PlayRecordStore.getDao();
            if (vDao2 != null) {
                vDao2.insertOrReplaceInTx(play_records, true);
            }
        }
    }
}
