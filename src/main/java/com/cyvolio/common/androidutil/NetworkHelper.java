package com.cyvolio.common.androidutil;

/** Network state checks taking the caller's context. */
public final class NetworkHelper {
    private NetworkHelper() {
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtil.isNetworkAvailable();
    }

    public static boolean isMobileNetwork() {
        return NetworkUtil.isMobileNetwork();
    }
}
