package com.cyvolio.downloadprovider.download.center;

import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpManager;

/** Whether the download center offers super speed-up: the feature, and a task's button. */
public final class SuperSpeedupHelper {
    private SuperSpeedupHelper() {
    }

    /** The super speed-up feature is supported in this build and configuration. */
    public static boolean isEnabled() {
        return SuperSpeedUpManager.isSuperSpeedUpSupported();
    }
}
