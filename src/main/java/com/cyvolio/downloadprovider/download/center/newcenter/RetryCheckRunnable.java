package com.cyvolio.downloadprovider.download.center.newcenter;

/**
 * Looks at a retried task again a while after the retry: the card is redrawn with the state the
 * task is in by then (running, or failed again with its error).
 */
final class RetryCheckRunnable implements Runnable {
    final DownloadTaskCardHolder holder;

    RetryCheckRunnable(DownloadTaskCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (this.holder.taskInfo != null) {
            this.holder.refresh();
        }
    }
}
