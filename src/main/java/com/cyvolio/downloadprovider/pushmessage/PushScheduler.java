package com.cyvolio.downloadprovider.pushmessage;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.pushmessage.prefs.PushPrefs;

import java.util.UUID;

/**
 * Runs the push side of the push process: handlers ready, a device token kept, and the first
 * update sent when push starts.
 */
public final class PushScheduler {
    private static volatile boolean started;

    private PushScheduler() {
    }

    public static void init() {
        PushManager.init();
        PushPrefs prefs = PushPrefs.getInstance();
        if (prefs.preferences != null && prefs.preferences.getString("device_token", "").isEmpty()) {
            prefs.preferences.edit().putString("device_token", UUID.randomUUID().toString()).apply();
        }
        PushBootstrap.initialized = true;
    }

    public static void start() {
        if (started) {
            return;
        }
        started = true;
        if (!PushBootstrap.initialized && BrothersApplication.getInstance() != null) {
            init();
        }
        PushBootstrap.checkUpdateTime();
    }
}
