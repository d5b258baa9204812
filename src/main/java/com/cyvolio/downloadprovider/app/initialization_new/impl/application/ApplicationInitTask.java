package com.cyvolio.downloadprovider.app.initialization_new.impl.application;

import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;

/**
 * Application-wide setup after the splash: the share link service and the config refresh.
 */
public final class ApplicationInitTask extends InitTask {
    @Override
    protected final void doInit() {
        InitTask.getTask(ShareInitTask.class).run();
    }
}
