package com.cyvolio.common.accelerator;

/** Whether the accelerator logs for debugging (Companion mirrors the Kotlin-style access callers use). */
public final class AcceleratorLogger {
    public static final AcceleratorLogger Companion = new AcceleratorLogger();
    private volatile boolean debug;

    private AcceleratorLogger() {
    }

    public boolean isDebug() {
        return debug;
    }
}
