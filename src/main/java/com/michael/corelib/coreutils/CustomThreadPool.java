package com.michael.corelib.coreutils;

import com.cyvolio.common.concurrent.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The library's worker threads for blocking work (requests, cache reads). */
public final class CustomThreadPool {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(4, new NamedThreadFactory("corelib-worker"));

    private CustomThreadPool() {
    }

    public static void asyncWork(Runnable work) {
        POOL.execute(work);
    }
}
