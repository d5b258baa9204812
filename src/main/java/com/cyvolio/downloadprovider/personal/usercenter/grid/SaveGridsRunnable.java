/*
 * Runnable that clears the stored grid rows and saves one row per given GridItem, using the same
 * field mapping as LoadGridsTask. A field added to GridItem needs copying in both places.
 */
package com.cyvolio.downloadprovider.personal.usercenter.grid;

import com.cyvolio.downloadprovider.database.manager.DatabaseManager;
import com.cyvolio.downloadprovider.personal.usercenter.data.UserGridDataInfo;
import com.cyvolio.downloadprovider.personal.usercenter.data.UserGridDataUtil;

import java.util.ArrayList;
import java.util.List;

// Replaces the stored grid items with the given ones
final class SaveGridsRunnable implements Runnable {
    final UserGridManager manager;
    final ArrayList grids;

    SaveGridsRunnable(UserGridManager userGridManager, ArrayList arrayList) {
        this.manager = userGridManager;
        this.grids = arrayList;
    }

    @Override
    public final void run() {
        List<GridItem> list = this.grids;
        // A null list does nothing at all, not even the delete, while an empty list only clears
        // storage.
        if (list != null) {
            try {
                // A failed delete is only printed, and the new rows are still saved after whatever
                // rows remain.
                DatabaseManager.getInstance().getDaoSession().getUserGridDataInfoDao().deleteAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Items are saved one by one in list order, one save call per item.
            for (GridItem gridItem : list) {
                UserGridDataInfo userGridDataInfo = new UserGridDataInfo();
                userGridDataInfo.title = gridItem.title;
                userGridDataInfo.key = gridItem.key;
                userGridDataInfo.iconUrl = gridItem.iconUrl;
                userGridDataInfo.jumpUrl = gridItem.jumpUrl;
                userGridDataInfo.subTitle = gridItem.subTitle;
                userGridDataInfo.tag = gridItem.tag;
                userGridDataInfo.tagColor = gridItem.tagColor;
                userGridDataInfo.reportId = gridItem.reportId;
                userGridDataInfo.position = gridItem.position;
                userGridDataInfo.redDotType = gridItem.redDotType;
                userGridDataInfo.redDotId = gridItem.redDotId;
                userGridDataInfo.redDotVersion = gridItem.redDotVersion;
                UserGridDataUtil.saveUserGridDataInfo(userGridDataInfo);
            }
        }
    }
}
