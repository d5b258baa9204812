package com.cyvolio.common.concurrent;

/** Runs tasks on the app's background pool; Worker runs them one after another on the write thread. */
public final class XLThreadPool {
    private XLThreadPool() {
    }

    public static void execute(Runnable task) {
        ThreadPools.execute(task);
    }

    public static final class Worker {
        private Worker() {
        }

        public static void execute(Runnable task) {
            ThreadPools.SerialExecutors.executeWrite(task);
        }
    }
}
