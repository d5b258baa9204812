package com.cyvolio.downloadprovider.contentpublish.video.cache;

/**
 * Loads the stored unfinished tasks off the main thread.
 */
public class CacheLoadRunnable implements Runnable {
    final UploadTaskCache cache;

    public CacheLoadRunnable(UploadTaskCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        cache.load();
    }
}
