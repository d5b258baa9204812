package com.cyvolio.downloadprovider.search.manager;

import com.cyvolio.downloadprovider.ad.common.loader.AdLoadTask;

import java.util.List;

/**
 * Receives the ad words loaded for the hot-word ad slots and puts them into the hot words.
 */
public final class AdLoadCallback implements AdLoadTask.Callback {
    final SearchConfigManager manager;

    public AdLoadCallback(SearchConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(List<String> adWords) {
        if (adWords != null && !adWords.isEmpty()) {
            manager.insertAdWords(adWords);
        }
    }
}
