/*
 * Runs on the pool thread: it sets that thread's Android priority to the factory's value and then
 * runs the wrapped task on the same thread.
 */
package com.cyvolio.common.concurrent;

final class PriorityRunnable implements Runnable {
    final NamedThreadFactory factory;
    final Runnable task;

    PriorityRunnable(NamedThreadFactory factory, Runnable task) {
        this.factory = factory;
        this.task = task;
    }

    @Override
    public final void run() {
        // Any failure to change the priority is swallowed, so the task still runs at whatever
        // priority the thread already had.
        try {
            android.os.Process.setThreadPriority(factory.priority);
        } catch (Throwable ignored) {

        }
        task.run();
    }
}
