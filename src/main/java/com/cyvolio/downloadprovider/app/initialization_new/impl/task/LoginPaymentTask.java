/*
 * Sets up the payment pages, the payment float, pay retention, the speed-up config, the user
 * profile, system notices and pay activity records. Then it requests the team speed texts once the
 * download engine is ready. Only this final team request depends on the engine init that comes
 * just before it.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.task;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.core.DownloadEngineManager;
import com.cyvolio.downloadprovider.download.speed.team.TeamInfoCallback;
import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.retain.PayRetainManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.config.SuperSpeedUpConfig;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.activity.LocalRecordLoader;
import com.cyvolio.downloadprovider.member.payment.activity.PayActivityManager;
import com.cyvolio.downloadprovider.member.payment.external.PaymentExternal.PaymentCallbacks;
import com.cyvolio.downloadprovider.member.payment.page.PayPageManager;
import com.cyvolio.downloadprovider.member.payment.paymentfloat.PaymentFloatManager;
import com.cyvolio.downloadprovider.member.profile.UserProfileManager;
import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.system.SystemNoticeManager;

/**
 * 登陆、支付初始化任务
 */
public final class LoginPaymentTask extends InitTask {

    @Override
    public final void doInit() {
        // 加载支付页面
        PayPageManager.InstanceHolder.get().loadPages(null, false);

        // 初始化 PaymentFloat
        PaymentFloatManager floatManager = PaymentFloatManager.Companion.getInstance();
        // isInit guards the block, so a second doInit does not register the pay and login
        // listeners twice; the flag is set before loadConfig runs.
        if (!floatManager.isInit) {
            PaymentCallbacks.getInstance().addPayListener(floatManager.payCallback);
            floatManager.isInit = true;
            floatManager.loadConfig();
            LoginHelper.getInstance().addLoginListener(floatManager.loginListener);
        }


        // 支付挽留初始化
        PayRetainManager.init();

        // The returned instance is not used; only the call itself matters here.
        SuperSpeedUpConfig.InstanceHolder.getInstance();

        //用户画像信息
        UserProfileManager.Companion.getInstance();
        // 系统消息通知
        SystemNoticeManager.getInstance().start();

        PayActivityManager payActivityManager = PayActivityManager.SingletonHolder.getInstance();
        // Local records load on a ThreadPools thread, so this task does not wait for them.
        ThreadPools.execute(new LocalRecordLoader(payActivityManager));

        // The team texts are asked through the speed SDK, which the download engine (the earlier
        // DownloadEngineTask, maybe still running) sets up: it is waited for.
        DownloadEngineManager.getInstance().init();
        TeamSpeedManager teamSpeedManager = TeamSpeedManager.InstanceHolder.getInstance();
        // The name is fully qualified because this TeamSpeedManager, in
        // com.cyvolio.vip.speed.team, has the same simple name as the imported class whose
        // instance the callback wraps.
        com.cyvolio.vip.speed.team.TeamSpeedManager.fetchCopywriting(new TeamInfoCallback(teamSpeedManager));
    }
}
