package com.alibaba.sdk.android.feedback.xblink.plugin;

/**
 * Tells the page where the downloaded file is.
 */
class PostSuccessRunnable implements Runnable {
    final FileDownloadRunnable task;

    PostSuccessRunnable(FileDownloadRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.host.callback != null) {
            BridgeResult result = new BridgeResult();
            result.addData("path", task.host.cache.getPath());
            result.addData("key", task.host.cache.getKey());
            task.host.callback.success(result);
        }
    }
}
