/*
 * Startup step that loads cooperation data only when a load is pending. It takes the data loader
 * from the CooperationManager singleton and checks that loader's pendingLoad flag.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.tasks;

import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.cooperation.CooperationDataLoader;
import com.cyvolio.downloadprovider.cooperation.CooperationManager;

/**
 * 协作初始化
 */
public final class CooperationTask extends InitTask {

    /**
     * 初始化
     */
    @Override
    public final void doInit() {
        CooperationManager manager = CooperationManager.getInstance();
        CooperationDataLoader loader = manager.dataLoader;
        boolean shouldLoad = true;
        // The flag is cleared before load() runs, so running doInit again does nothing until
        // pendingLoad is set again. If the flag is false, nothing is loaded.
        if (loader.pendingLoad) {
            loader.pendingLoad = false;
        } else {
            shouldLoad = false;
        }
        if (shouldLoad) {
            String tag = CooperationManager.TAG;
            loader.load();
        }
    }
}
