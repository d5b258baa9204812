package com.cyvolio.downloadprovider.ad;

import android.content.Context;

import com.cyvolio.common.AppContext;

/**
 * The application context for ad code that has none of its own.
 */
public final class AdContextHolder {
    private AdContextHolder() {
    }

    public static Context getContext() {
        return AppContext.get();
    }
}
