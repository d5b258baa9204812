package com.cyvolio.downloadprovider.ad.common.loader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Text ads of one ad slot (for example the search hot-word slots). The third-party ad SDKs that
 * filled these slots are not part of this build, so a slot only serves the words handed to it.
 */
public class AdManager {
    public final String positionId;
    private final List<String> words = new ArrayList<>();

    public AdManager(String positionId) {
        this.positionId = positionId;
    }

    /**
     * Takes up to count words; words taken are not served again. Returns an empty list when the
     * slot has none or count is 0 or less.
     */
    public synchronized List<String> take(int count) {
        if (count <= 0 || words.isEmpty()) {
            return Collections.emptyList();
        }
        int n = Math.min(count, words.size());
        List<String> taken = new ArrayList<>(words.subList(0, n));
        words.subList(0, n).clear();
        return taken;
    }
}
