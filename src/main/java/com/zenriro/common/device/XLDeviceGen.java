package com.zenriro.common.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.common.util.HashUtil;

import java.util.UUID;

/**
 * The device id the account and speed-up servers know this installation by: made once from the app id and a
 * random seed (32 hex characters, upper case) and kept in preferences.
 */
public final class XLDeviceGen {
    private static final XLDeviceGen INSTANCE = new XLDeviceGen();
    private static final String PREFS = "xl_device_gen";
    private volatile String deviceId = "";

    private XLDeviceGen() {
    }

    public static XLDeviceGen getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(String appId, String appKey, String version, Context context) throws XLDeviceExecption {
        if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
            throw new XLDeviceExecption("app id and key are needed");
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString("device_id", null);
        if (id == null) {
            id = HashUtil.hash(appId + ":" + UUID.randomUUID()).toUpperCase(java.util.Locale.US);
            sp.edit().putString("device_id", id).apply();
        }
        deviceId = id;
    }

    /** The id, "" before initialize. */
    public String getDeviceId() {
        return deviceId;
    }
}
