package com.alibaba.sdk.android.feedback.config;

import android.content.Context;

/**
 * The feedback service's app key and secret, and the app context, set by FeedbackAPI.init.
 */
public final class AppConfig {
    private static Context context;
    private static String appKey;
    private static String appSecret;

    private AppConfig() {
    }

    public static void init(Context ctx, String key, String secret) {
        context = ctx.getApplicationContext();
        appKey = key;
        appSecret = secret;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppSecret() {
        return appSecret;
    }
}
