/*
 * Command that reads the stored grid rows and turns each into a GridItem. It copies the same
 * twelve fields that SaveGridsRunnable writes, so a save followed by a load keeps them.
 */
package com.cyvolio.downloadprovider.personal.usercenter.grid;

import com.cyvolio.common.concurrent.CommandTask;
import com.cyvolio.downloadprovider.personal.usercenter.data.UserGridDataInfo;
import com.cyvolio.downloadprovider.personal.usercenter.data.UserGridDataUtil;

import java.util.ArrayList;
import java.util.List;

public final class LoadGridsTask extends CommandTask {
    final UserGridManager manager;

    public LoadGridsTask(UserGridManager userGridManager) {
        this.manager = userGridManager;
    }

    @Override
    public final Object compute() throws Exception {
        // With nothing stored the result is an empty list, which GridsCommandCallback treats as
        // failure.
        List<GridItem> arrayList = new ArrayList<>();
        // Exceptions from loading are not caught here; compute declares them and leaves them to
        // CommandTask.
        for (UserGridDataInfo userGridDataInfo : UserGridDataUtil.loadUserGridDataInfos()) {
            GridItem gridItem = new GridItem();
            gridItem.title = userGridDataInfo.title;
            gridItem.key = userGridDataInfo.key;
            gridItem.iconUrl = userGridDataInfo.iconUrl;
            gridItem.jumpUrl = userGridDataInfo.jumpUrl;
            gridItem.subTitle = userGridDataInfo.subTitle;
            gridItem.tag = userGridDataInfo.tag;
            gridItem.tagColor = userGridDataInfo.tagColor;
            gridItem.reportId = userGridDataInfo.reportId;
            gridItem.position = userGridDataInfo.position;
            gridItem.redDotType = userGridDataInfo.redDotType;
            gridItem.redDotId = userGridDataInfo.redDotId;
            gridItem.redDotVersion = userGridDataInfo.redDotVersion;
            arrayList.add(gridItem);
        }
        return arrayList;
    }
}
