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
        if (task.callback != null) {
            BridgeResult result = new BridgeResult();
            result.addData("path", task.path);
            result.addData("key", task.key);
            task.callback.success(result);
        }
    }
}
