package com.cyvolio.downloadprovider.ad.downloaddetail;

import java.util.HashSet;
import java.util.Set;

/**
 * The download detail page's ad: its reports go out once per source in each run of the app.
 */
public final class DownloadDetailAdHelper {
    static final Set<String> reportedKeys = new HashSet<>();

    private DownloadDetailAdHelper() {
    }

    /** At app start: nothing is reported yet in this run. */
    public static void init() {
        synchronized (reportedKeys) {
            reportedKeys.clear();
        }
    }
}
