package com.cyvolio.downloadprovider.ad.module.preload;

/**
 * Runs the ad preload off the main thread.
 */
public final class AdPreloadRunnable implements Runnable {
    final AdPreloadManager manager;

    public AdPreloadRunnable(AdPreloadManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        this.manager.preload();
    }
}
