/*
 * Runs for saveVisitRecord, passing a BT sub-task visit record to the store's DAO with
 * insertOrReplace, so a conflicting existing row is replaced instead of failing.
 */
package com.cyvolio.downloadprovider.personal.playrecord;

import com.cyvolio.downloadprovider.database.entity.BTSubTaskVisitRecord;
import com.cyvolio.downloadprovider.database.greendao.BTSubTaskVisitRecordDao;

final class SaveVisitRecordTask implements Runnable {
    final BTSubTaskVisitRecord record;
    final PlayRecordManager manager;

    SaveVisitRecordTask(PlayRecordManager playRecordManager, BTSubTaskVisitRecord visitRecord) {
        this.manager = playRecordManager;
        this.record = visitRecord;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BTSubTaskVisitRecordDao dao = this.manager.dataManager.getVisitRecordDao();
        // When the store supplies no DAO, the record is dropped without error.
        if (dao != null) {
            dao.insertOrReplace(this.record);
        }
    }
}
