/*
 * Completion listener for the after-ad-show run: when told its tasks are done, it ends both
 * InitTimeTracker timers, initTimer and initAdTimer, under one shared label.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.application.worker;

import com.cyvolio.downloadprovider.app.initialization_new.base.InitTimeTracker;
import com.cyvolio.downloadprovider.app.initialization_new.base.TaskInitializer;

/**
 * 广告展示后的初始化项全部完成时的回调
 */
final class AfterAdShowCallback implements TaskInitializer.OnCompleteListener {

    /**
     * The initializer argument is ignored and no reference to it is kept.
     */
    AfterAdShowCallback(AfterAdShowInitializer initializer) {
    }

    @Override
    public final void onInitFinished() {
        InitTimeTracker.getInstance().initTimer.end("InitializerWorkerThreadAfterADShow, onComplete");
        InitTimeTracker.getInstance().initAdTimer.end("InitializerWorkerThreadAfterADShow, onComplete");
    }
}
