/*
 * Process-wide download-speed threshold, 1048576 by default and replaced from the gift-validity
 * reply. exceedsThreshold is true at or above it.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.tenday;

import java.util.HashMap;

public final class SpeedThreshold {
    private static long threshold = 1048576L;
    private static HashMap<String, Long> speedCache = new HashMap<>();

    public static void reset() {
    }

    public static void setThreshold(long threshold) {
        SpeedThreshold.threshold = threshold;
    }

    public static boolean exceedsThreshold(long speed) {
        return speed >= threshold;
    }
}
