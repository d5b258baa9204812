package com.cyvolio.downloadprovider.ad.common.loader;

import java.util.Collections;
import java.util.List;

/**
 * Loads the ad words for a number of slots off the main thread and hands them to the callback
 * (an empty list when there is no ad manager or no ads).
 */
public final class AdLoadTask implements Runnable {

    public interface Callback {
        void onAdLoaded(List<String> adWords);
    }

    private final AdManager adManager;
    private final int count;
    private final Callback callback;

    public AdLoadTask(AdManager adManager, int count, Callback callback) {
        this.adManager = adManager;
        this.count = count;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<String> words = adManager != null ? adManager.take(count) : Collections.<String>emptyList();
        if (callback != null) {
            callback.onAdLoaded(words);
        }
    }
}
