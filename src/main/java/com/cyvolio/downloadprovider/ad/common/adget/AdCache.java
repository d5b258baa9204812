package com.cyvolio.downloadprovider.ad.common.adget;

import com.cyvolio.downloadprovider.ad.common.AdLoadEvents;
import com.cyvolio.downloadprovider.ad.common.AdLoadEvents.AdLoadListener;

/**
 * Fills the ads of one position and style from the SDKs the server named.
 */
public interface AdCache {
    /** The SDK bits (1 << ADConst.TYPE_*) this cache can fill from. */
    int getSupportedType();

    void reset();

    void startCache(AdFetchResult.Item item, AdLoadEvents.AdLoadListener listener);
}
