package com.cyvolio.common.accelerator;

/**
 * 加速器接口的单例持有者.
 */
public final class Accelerator {

    /**
     * Lazily created on first getInstance(); the lock keeps two threads from creating separate
     * instances.
     */
    private static Accelerator instance;

    /**
     * Null until some caller assigns an implementation; nothing here sets it.
     */
    public AcceleratorApi api;

    public static synchronized Accelerator getInstance() {
        if (instance == null) {
            instance = new Accelerator();
        }
        return instance;
    }
}
