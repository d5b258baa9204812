package com.cyvolio.downloadprovider.download.engine.task;

/** Records how many banners the task list may show. */
final class BannerCountRunnable implements Runnable {
    final DownloadTaskManager manager;
    final int count;

    BannerCountRunnable(DownloadTaskManager manager, int count) {
        this.manager = manager;
        this.count = count;
    }

    @Override
    public void run() {
        manager.bannerCount = count;
    }
}
