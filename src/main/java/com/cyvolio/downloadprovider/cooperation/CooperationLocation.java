package com.cyvolio.downloadprovider.cooperation;

/**
 * The display locations of partner apps: their report names and which ids are locations at all.
 */
public final class CooperationLocation {
    private CooperationLocation() {
    }

    public static String getName(int location) {
        return CooperationDisplayUtil.toReportLocation(location);
    }

    /** Configured locations are numbered from 0; a negative id is no location. */
    public static boolean isValid(int location) {
        return location >= 0;
    }
}
