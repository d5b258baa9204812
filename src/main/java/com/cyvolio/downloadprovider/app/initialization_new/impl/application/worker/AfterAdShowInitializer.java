/*
 * Collects the startup tasks for the stage after the ad is shown, and starts them through the
 * inherited execute(). MultiModuleInitTask comes first and runs the init() or load() calls of the
 * configuration managers whose start() calls are in AfterMainTabInitializer's task list. The home
 * ad task is added only when the home ad config is not disabled.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.application.worker;

import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.app.initialization_new.base.TaskInitializer;
import com.cyvolio.downloadprovider.app.initialization_new.impl.application.ApplicationInitTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.tasks.AdPreloadTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.tasks.DeviceInitTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.tasks.MemberInitTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.tasks.PluginInitTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.tasks.WeChatInitTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.task.HomeAdInitTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.task.MultiModuleInitTask;
import com.cyvolio.downloadprovider.app.SingletonManager;
import com.cyvolio.downloadprovider.config.AppConfig;

import java.util.List;

public class AfterAdShowInitializer extends TaskInitializer {

    private TaskInitializer.OnCompleteListener callback = new AfterAdShowCallback(this);

    /**
     * 获取单个实例
     */
    public static AfterAdShowInitializer getInstance() {
        // Looked up by class through SingletonManager rather than constructed here.
        return SingletonManager.getInstance(AfterAdShowInitializer.class);
    }

    @Override
    public final void collectTasks(List<InitTask> taskList) {
        taskList.add(new MultiModuleInitTask());
        taskList.add((new ApplicationInitTask()));
        // Example: with home ads disabled the list holds seven tasks instead of eight, and
        // HomeAdInitTask's initAdTimer begin call is never reached.
        if (!AppConfig.getInstance().homeAdConfig.isDisabled()) {
            taskList.add(HomeAdInitTask.getTask(HomeAdInitTask.class));
        }
        taskList.add(new DeviceInitTask());
        taskList.add(new PluginInitTask());
        taskList.add(new AdPreloadTask());
        taskList.add(new WeChatInitTask());
        taskList.add(new MemberInitTask());
    }

    public final void finishLoad() {
        // Hands the run to TaskInitializer.execute(); the base class decides how the collected
        // tasks are run.
        super.execute();
    }
}
