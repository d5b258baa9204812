/*
 * Resubmits every pending task whose state is 104.
 */
package com.cyvolio.downloadprovider.contentpublish.video;

public final class RetryRunnable implements Runnable {
    final VideoPublishManager manager;

    public RetryRunnable(VideoPublishManager videoPublishManager) {
        this.manager = videoPublishManager;
    }

    @Override
    public final void run() {
        // Iterating a synchronized list needs its lock, and addTask re-enters that lock on the
        // same thread. Because isRetry is true, the task is not appended a second time.
        synchronized (this.manager.pendingTasks) {
            for (VideoPublishTask task : this.manager.pendingTasks) {
                if (task.publishState.state == 104) {
                    this.manager.addTask(task, true);
                }
            }
        }
    }
}
