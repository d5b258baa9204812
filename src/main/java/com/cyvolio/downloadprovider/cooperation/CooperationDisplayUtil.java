package com.cyvolio.downloadprovider.cooperation;

/**
 * How a cooperation location is named in the statistics.
 */
public final class CooperationDisplayUtil {
    private CooperationDisplayUtil() {
    }

    public static String toReportLocation(int location) {
        return "location_" + location;
    }
}
