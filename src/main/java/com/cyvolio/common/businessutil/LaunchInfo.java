package com.cyvolio.common.businessutil;

/** How the app was launched this time: the launch type and how long the start took (ms), once recorded. */
public final class LaunchInfo {
    private static volatile boolean recorded;
    private static volatile int launchType;
    private static volatile long launchCost;

    private LaunchInfo() {
    }

    public static boolean isLaunchRecorded() {
        return recorded;
    }

    public static int getLaunchType() {
        return launchType;
    }

    public static long getLaunchCost() {
        return launchCost;
    }
}
