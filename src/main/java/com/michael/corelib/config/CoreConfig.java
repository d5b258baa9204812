package com.michael.corelib.config;

import android.content.Context;

/** The network library's settings: its context and whether it logs requests (DEBUG). */
public final class CoreConfig {
    public static boolean DEBUG = false;
    private static Context context;

    private CoreConfig() {
    }

    public static void init(Context ctx, boolean debug) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        DEBUG = debug;
    }

    public static Context getContext() {
        return context;
    }
}
