package com.cyvolio.common.businessutil;

import android.app.Application;
import android.content.Context;

/**
 * The application context of the business utilities (file types, business config), given once by
 * the first user at start.
 */
public final class BusinessContext {
    private static Context context;

    private BusinessContext() {
    }

    public static void init(Application application) {
        if (application != null) {
            context = application.getApplicationContext();
        }
    }
}
