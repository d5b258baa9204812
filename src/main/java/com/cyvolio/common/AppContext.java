package com.cyvolio.common;

import android.app.Application;
import android.content.Context;

/**
 * The application context of the process, set once at start (InitializerApplication) and read by the utilities
 * that have no context of their own.
 */
public final class AppContext {
    private static Context context;

    private AppContext() {
    }

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    public static Context get() {
        if (context == null) {
            try {
                // before init (or in a process that never ran it): the application the framework holds
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app != null) {
                    context = ((Application) app).getApplicationContext();
                }
            } catch (Exception ignored) {
            }
        }
        return context;
    }
}
