/*
 * Collects the 22 startup tasks that may run once the first main tab has been shown. It sets the
 * base class's pacing to a 300 ms sleep and a batch size of 4, and installs AfterMainTabCallback
 * as the completion listener. finishLoad() starts the run through the inherited execute(). The
 * listener is assigned inside collectTasks, so it is in place only after collectTasks has run.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.application.worker;

import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.app.initialization_new.base.TaskInitializer;
import com.cyvolio.downloadprovider.app.initialization_new.impl.application.BusinessInitTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.application.EmptyInitTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.tasks.BroadcastRegisterTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.tasks.CooperationTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.tasks.DownloadEngineTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.tasks.MobSdkInitTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.tasks.StatisticsInitTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.task.AdExpiryTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.task.AppCoreTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.task.BannerInitTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.task.ConfigStartTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.task.ContentPublishTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.task.DownloadConfigTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.task.DownloadErrorTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.task.DownloadStartTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.task.EarlyInitTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.task.LoginPaymentTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.task.MessageCenterTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.task.PushInitTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.task.QrCodePluginTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.task.ShareInitTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.task.WebsiteInitTask;
import com.cyvolio.downloadprovider.app.SingletonManager;

import java.util.List;

/**
 * describe：用户首次展示一级tab后，允许的进行初始化处理
 */
public class AfterMainTabInitializer extends TaskInitializer {

    /**
     * Built with this initializer, which the callback ignores; it is handed to the base class only
     * when collectTasks copies it into timers.
     */
    private TaskInitializer.OnCompleteListener callback = new AfterMainTabCallback(this);

    /**
     * 获取单个实例
     */
    public static AfterMainTabInitializer getInstance() {
        // Looked up by class through SingletonManager.
        return SingletonManager.getInstance(AfterMainTabInitializer.class);
    }

    @Override
    public final long getSleepMillis() {
        // A fixed pause value returned to the base class; TaskInitializer decides how it is
        // applied.
        return 300L;
    }

    @Override
    public final int getSleepBatchSize() {
        // Paired with getSleepMillis; the base class decides how this count groups the tasks.
        return 4;
    }

    @Override
    public final void collectTasks(List<InitTask> taskList) {
        // Tasks are added in the order written. DownloadEngineTask comes before LoginPaymentTask,
        // and LoginPaymentTask still calls DownloadEngineManager.init() itself. ConfigStartTask,
        // DownloadConfigTask, ContentPublishTask and DownloadStartTask call start() on managers
        // whose init() is run by MultiModuleInitTask in AfterAdShowInitializer's list.
        taskList.add(new EarlyInitTask());
        taskList.add((new EmptyInitTask()));
        taskList.add((new BusinessInitTask()));
        taskList.add((new ShareInitTask()));
        taskList.add(new WebsiteInitTask());
        taskList.add((new BroadcastRegisterTask()));
        taskList.add((new ConfigStartTask()));
        taskList.add((new BannerInitTask()));
        taskList.add((new DownloadConfigTask()));
        taskList.add((new PushInitTask()));
        taskList.add((new ContentPublishTask()));
        taskList.add((new StatisticsInitTask()));
        taskList.add(new DownloadEngineTask());
        taskList.add(new CooperationTask());
        taskList.add((new DownloadErrorTask()));
        taskList.add((new LoginPaymentTask()));
        taskList.add((new AdExpiryTask()));
        // DownloadStartTask has a private constructor, so its shared instance comes from
        // getInstance() rather than new.
        taskList.add((DownloadStartTask.getInstance()));
        taskList.add(new MobSdkInitTask());
        taskList.add(new MessageCenterTask());
        taskList.add(new QrCodePluginTask());
        taskList.add((new AppCoreTask()));
        // Stores callback in the inherited timers field; this is the only place in this class
        // where the listener is handed to the base class.
        timers = callback;
    }

    public final void finishLoad() {
        super.execute();
    }
}
