package com.cyvolio.common.concurrent;

/** The serial read and write threads (ThreadPools.SerialExecutors) under the name some callers import. */
public final class SerialExecutors {
    private SerialExecutors() {
    }

    public static void executeRead(Runnable task) {
        ThreadPools.SerialExecutors.executeRead(task);
    }

    public static void executeWrite(Runnable task) {
        ThreadPools.SerialExecutors.executeWrite(task);
    }
}
