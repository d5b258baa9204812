/*
 * Runnable that loads the AppConfig singleton when run. InitializerApplication.onCreate hands it
 * to ThreadPools, so the load runs as a pooled task.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.application.UIThread;

import com.cyvolio.downloadprovider.config.AppConfig;

final class ConfigLoadRunnable implements Runnable {

    final InitializerApplication owner;

    ConfigLoadRunnable(InitializerApplication initializerApplication) {
        owner = initializerApplication;
    }

    @Override
    public final void run() {
        AppConfig.getInstance().load();
    }
}
