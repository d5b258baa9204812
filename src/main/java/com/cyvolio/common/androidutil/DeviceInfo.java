package com.cyvolio.common.androidutil;

import android.content.Context;

/** Device identity for request headers (see DeviceIdentity, and AndroidUtil for the guarded device id). */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getUserAgent() {
        return DeviceIdentity.getUserAgent();
    }

    public static String getPeerId(Context context) {
        return DeviceIdentity.getPeerId();
    }

    public static String getDeviceId() {
        return AndroidUtil.getDeviceId();
    }
}
