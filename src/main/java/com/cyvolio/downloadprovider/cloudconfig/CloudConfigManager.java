package com.cyvolio.downloadprovider.cloudconfig;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.config.AppConfig;

/** Keeps the remote switches (AppConfig) fresh: init applies the cached ones, start asks the server again. */
public final class CloudConfigManager {
    private static final CloudConfigManager INSTANCE = new CloudConfigManager();
    private volatile boolean started;

    private CloudConfigManager() {
    }

    public static CloudConfigManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        if (!AppConfig.getInstance().isLoaded()) {
            ThreadPools.execute(new Runnable() {
                @Override
                public void run() {
                    AppConfig.getInstance().load();
                }
            });
        }
    }

    /** Refreshes the switches once per process. */
    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                AppConfig.getInstance().refresh();
            }
        });
    }
}
