package com.cyvolio.downloadprovider.core;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;

/**
 * Starts the download engine once per process: the first DownloadTaskManager sets the engine up
 * and binds the download service.
 */
public final class DownloadEngineManager {
    private static volatile DownloadEngineManager instance;
    private volatile boolean initialized;

    public static DownloadEngineManager getInstance() {
        if (instance == null) {
            synchronized (DownloadEngineManager.class) {
                if (instance == null) {
                    instance = new DownloadEngineManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init() {
        if (initialized) {
            return;
        }
        DownloadTaskManager.getInstance();
        initialized = true;
    }
}
