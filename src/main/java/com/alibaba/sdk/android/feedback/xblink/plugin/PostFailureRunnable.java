package com.alibaba.sdk.android.feedback.xblink.plugin;

/**
 * Tells the page the file could not be downloaded.
 */
class PostFailureRunnable implements Runnable {
    final FileDownloadRunnable task;

    PostFailureRunnable(FileDownloadRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            BridgeResult result = new BridgeResult();
            result.addData("error", "download failed");
            result.addData("fileName", task.fileName);
            task.callback.error(result);
        }
    }
}
