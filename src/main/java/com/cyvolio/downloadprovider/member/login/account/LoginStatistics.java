package com.cyvolio.downloadprovider.member.login.account;

import android.content.Context;

/**
 * Login statistics of the account service, set up once with the app key (debug builds only).
 */
public final class LoginStatistics {
    static String appKey;
    static Context context;

    private LoginStatistics() {
    }

    public static void init(String key, Context ctx) {
        appKey = key;
        context = ctx == null ? null : ctx.getApplicationContext();
    }
}
