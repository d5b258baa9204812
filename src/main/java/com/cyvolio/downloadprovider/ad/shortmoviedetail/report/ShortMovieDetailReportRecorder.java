package com.cyvolio.downloadprovider.ad.shortmoviedetail.report;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Which reports (PV, no material ...) of the short-movie detail ad were already sent, per source,
 * so that each goes out once until the cache is cleared.
 */
public final class ShortMovieDetailReportRecorder {
    private static final ShortMovieDetailReportRecorder INSTANCE = new ShortMovieDetailReportRecorder();
    public final Set<String> reportedKeys = Collections.synchronizedSet(new HashSet<String>());

    private ShortMovieDetailReportRecorder() {
    }

    public static ShortMovieDetailReportRecorder getInstance() {
        return INSTANCE;
    }

    public boolean hasReported(String source, int type) {
        return reportedKeys.contains(source + "#" + type);
    }

    public void markReported(String source, int type) {
        reportedKeys.add(source + "#" + type);
    }
}
