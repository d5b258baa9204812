package com.cyvolio.downloadprovider.launch;

import com.cyvolio.downloadprovider.launch.prefs.LaunchPrefs;

/**
 * Counts the starts of the main process. Launch type 1 is the first run after install, 2 the
 * second, 3 every later run (0 before the first run has been recorded).
 */
public final class LaunchState {
    static final String KEY_LAUNCH_COUNT = "launch_count";
    static final String KEY_FIRST_LAUNCH_TIME = "first_launch_time";

    private static int launchType = -1;

    private LaunchState() {
    }

    /**
     * Called once per process start. The type of this run is fixed here, so later reads in the same
     * process give the same answer.
     */
    public static synchronized void recordLaunch() {
        int count = LaunchPrefs.getInt(KEY_LAUNCH_COUNT, 0) + 1;
        LaunchPrefs.putInt(KEY_LAUNCH_COUNT, count);
        if (count == 1) {
            LaunchPrefs.putLong(KEY_FIRST_LAUNCH_TIME, System.currentTimeMillis());
        }
        launchType = count >= 3 ? 3 : count;
    }

    public static synchronized int getLaunchType() {
        if (launchType < 0) {
            int count = LaunchPrefs.getInt(KEY_LAUNCH_COUNT, 0);
            return count >= 3 ? 3 : count;
        }
        return launchType;
    }

    /**
     * A new user is one on the first run after install.
     */
    public static boolean isNewUser() {
        return getLaunchType() == 1;
    }
}
