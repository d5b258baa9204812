/*
 * Completion listener for the after-main-tab run: when told its tasks are done, it ends both
 * InitTimeTracker timers, initTimer and initAdTimer, under one shared label.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.application.worker;

import com.cyvolio.downloadprovider.app.initialization_new.base.InitTimeTracker;
import com.cyvolio.downloadprovider.app.initialization_new.base.TaskInitializer;

/**
 * 首页一级tab展示后的初始化项全部完成时的回调
 */
final class AfterMainTabCallback implements TaskInitializer.OnCompleteListener {

    /**
     * The initializer argument is ignored and no reference to it is kept.
     */
    AfterMainTabCallback(AfterMainTabInitializer initializer) {
    }

    @Override
    public final void onInitFinished() {
        InitTimeTracker.getInstance().initTimer.end("InitializerWorkerThreadAfterMainTab, onComplete");
        InitTimeTracker.getInstance().initAdTimer.end("InitializerWorkerThreadAfterMainTab, onComplete");
    }
}
