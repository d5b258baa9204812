/*
 * Republishes, as a retry, every listed album task whose state is 104. Because it is a retry,
 * listed tasks are not appended again, and the list's lock is held for the whole pass.
 */
package com.cyvolio.downloadprovider.contentpublish.album;

/**
 * 重试失败的任务执行类
 */
public final class RetryFailedTasksRunnable implements Runnable {
    final AlbumPublishManager manager;

    public RetryFailedTasksRunnable(AlbumPublishManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        synchronized (manager.tasks) {
            for (AlbumPublishTask task: manager.tasks) {
                if (task.publishState.state == 104) {
                    manager.publishInternal(task, true);
                }
            }
        }
    }
}
