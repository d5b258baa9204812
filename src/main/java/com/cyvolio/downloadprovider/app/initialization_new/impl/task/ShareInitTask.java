/*
 * Restores the share VIP records saved in InitPrefs into ShareManager and installs a new
 * ShareStateListener.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.task;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.download.share.ShareManager;
import com.cyvolio.downloadprovider.download.share.ShareStateListener;
import com.cyvolio.downloadprovider.download.share.model.ShareVipRecord;
import com.cyvolio.downloadprovider.util.prefs.InitPrefs;

import java.util.Map;

/**
 * 分享相关初始化任务
 */
public final class ShareInitTask extends InitTask {

    @Override
    public final void doInit() {
        ShareManager shareManager = ShareManager.getInstance();
        // Both updates happen under the ShareManager class lock, so code that synchronizes on the
        // same class never sees the merged records without the new listener.
        synchronized (ShareManager.class) {
            Map<Long, ShareVipRecord> records = ShareVipRecord.parse(InitPrefs.getString(BrothersApplication.getInstance(),
                    "key_obtain_vip_of_share2"));
            // putAll merges: existing entries stay, and a parsed record with the same id replaces
            // the old one.
            shareManager.vipRecords.putAll(records);
            shareManager.stateListener = new ShareStateListener();
        }
    }

}
