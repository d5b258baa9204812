/*
 * Stores and reads UserGridDataInfo rows through the greenDAO session from DatabaseManager, and
 * turns any exception into a printed stack trace and a fallback result instead of throwing.
 */
package com.cyvolio.downloadprovider.personal.usercenter.data;

import com.cyvolio.downloadprovider.database.greendao.UserGridDataInfoDao;
import com.cyvolio.downloadprovider.database.manager.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

public final class UserGridDataUtil {

    /**
     * Returns the row id from insertOrReplace, or -1 if anything fails.
     */
    public static long saveUserGridDataInfo(UserGridDataInfo info) {
        long id;
        try {
            id = DatabaseManager.getInstance().getDaoSession().getUserGridDataInfoDao().insertOrReplace(info);
        } catch (Exception e) {
            e.printStackTrace();
            id = -1;
        }
        return id;
    }

    public static List<UserGridDataInfo> loadUserGridDataInfos() {
        List<UserGridDataInfo> dataInfos = new ArrayList<UserGridDataInfo>();
        try {
            // Rows come back in ascending Id order; on failure the empty list created above is
            // returned.
            dataInfos = DatabaseManager.getInstance().getDaoSession().getUserGridDataInfoDao().queryBuilder()
                    .orderAsc(UserGridDataInfoDao.Properties.Id).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataInfos;
    }

}
