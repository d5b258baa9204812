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
    /** The client itself, by the names callers use for its control and its server side. */
    public final com.cyvolio.common.accelerator.impl.AcceleratorImpl core = new com.cyvolio.common.accelerator.impl.AcceleratorImpl();
    public final com.cyvolio.common.accelerator.impl.AcceleratorImpl service = core;

    private Accelerator() {
        api = core;
    }

    public static synchronized Accelerator getInstance() {
        if (instance == null) {
            instance = new Accelerator();
        }
        return instance;
    }
}
