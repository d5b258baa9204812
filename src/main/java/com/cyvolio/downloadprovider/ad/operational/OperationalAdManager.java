package com.cyvolio.downloadprovider.ad.operational;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The operational (own) promotions of the feed: the answers kept by request and the movies already
 * shown, so one is not promoted twice; a feed refresh that clears the feed clears both.
 */
public final class OperationalAdManager {
    private static OperationalAdManager instance;

    public final Map<String, Object> resultCache = new HashMap<>();
    public final Set<String> shownMovies = new HashSet<>();

    private OperationalAdManager() {
    }

    public static synchronized OperationalAdManager getInstance() {
        if (instance == null) {
            instance = new OperationalAdManager();
        }
        return instance;
    }
}
