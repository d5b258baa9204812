package com.michael.corelib.coreutils;

import android.content.Context;

import com.cyvolio.common.androidutil.NetworkUtil;

/** Whether the device is connected. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }
}
