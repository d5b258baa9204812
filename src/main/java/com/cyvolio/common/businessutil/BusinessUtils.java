package com.cyvolio.common.businessutil;

import com.cyvolio.common.AppContext;

/** Business setup at start: the business preferences are opened once so later reads are fast. */
public final class BusinessUtils {
    private static volatile boolean initialized;

    private BusinessUtils() {
    }

    public static void init() {
        if (!initialized && AppContext.get() != null) {
            BusinessConfig.getInstance().getPreferences().getAll();
            initialized = true;
        }
    }
}
