package com.cyvolio.common;

import android.content.Context;
import android.content.res.Resources;

/** The application's context and resources, for code that has no context of its own (see AppContext). */
public final class AppGlobals {
    private AppGlobals() {
    }

    public static Context getContext() {
        return AppContext.get();
    }

    public static Resources getResources() {
        return AppContext.get().getResources();
    }
}
