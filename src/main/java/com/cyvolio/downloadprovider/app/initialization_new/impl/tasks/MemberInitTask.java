package com.cyvolio.downloadprovider.app.initialization_new.impl.tasks;

import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.member.advertisement.AdManager;
import com.cyvolio.downloadprovider.member.payment.activity.PayActivityManager;
import com.cyvolio.downloadprovider.member.payment.page.PayPageManager;

/**
 * 会员模块初始化
 */
public final class MemberInitTask extends InitTask {

    /**
     * 初始化
     */
    @Override
    public final void doInit() {
        // The pay activities load with a refresh; the default pay pages load without one, as no pay
        // page is open yet to refresh (one opened meanwhile keeps its own pages). The ad configs load
        // last; all three run on the calling thread.
        PayActivityManager.SingletonHolder.getInstance().loadActivities(true);

        PayPageManager.InstanceHolder.get().loadPages(null, false);

        AdManager.InstanceHolder.getInstance().loadConfigs();
    }
}
