package com.cyvolio.common.androidutil;

import android.os.Build;

/** A line describing the device for feedback and reports. */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
