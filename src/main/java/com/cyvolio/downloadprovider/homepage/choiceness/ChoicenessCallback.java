package com.cyvolio.downloadprovider.homepage.choiceness;

/**
 * Told when a feed refresh finished.
 */
public interface ChoicenessCallback {
    void onRefreshed();
}
