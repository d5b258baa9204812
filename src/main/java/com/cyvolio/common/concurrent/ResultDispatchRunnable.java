/*
 * Runs on the main thread after CommandTask posts it. It passes the task's result to the callback,
 * or does nothing when no callback was set.
 */
package com.cyvolio.common.concurrent;

final class ResultDispatchRunnable implements Runnable {
    final CommandTask task;

    ResultDispatchRunnable(CommandTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (task.callback != null) {
            task.callback.onResult(task.result);
        }
    }
}
