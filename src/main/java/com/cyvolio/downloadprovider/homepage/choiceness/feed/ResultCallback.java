package com.cyvolio.downloadprovider.homepage.choiceness.feed;

import java.util.List;

/**
 * Told the feed items read from the cache (null when there were none).
 */
public interface ResultCallback<T> {
    void onResult(List<T> items);
}
