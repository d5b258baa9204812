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
        // Both payment loads pass true, and the ad configs load last; all three run on the calling
        // thread.
        PayActivityManager.SingletonHolder.getInstance().loadActivities(true);

        PayPageManager.InstanceHolder.get().loadPages(null, true);

        AdManager.InstanceHolder.getInstance().loadConfigs();
    }
}
