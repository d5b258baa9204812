package com.cyvolio.downloadprovider.app.startup.core;

import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.task.AdDelayTask;
import com.cyvolio.downloadprovider.app.initialization_new.impl.task.AdRetryTask;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Last step of the start: schedules the offline ad scan (20 s) and the failed-ad cleanup (30 s),
 * once per process.
 */
public final class AppCoreInitializer {
    private static final AtomicBoolean started = new AtomicBoolean(false);

    private AppCoreInitializer() {
    }

    public static void start() {
        if (!started.compareAndSet(false, true)) {
            return;
        }
        InitTask.getTask(AdDelayTask.class).run();
        InitTask.getTask(AdRetryTask.class).run();
    }
}
