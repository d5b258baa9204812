package com.alibaba.sdk.android.feedback.config;

import android.content.Context;

/**
 * The feedback service's app secret and the app context.
 */
public final class AppConfig {
    private static Context context;
    private static String appSecret;

    private AppConfig() {
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppSecret() {
        return appSecret;
    }
}
