package com.cyvolio.downloadprovider.ad.downloadlist;

import com.cyvolio.downloadprovider.ad.downloadcenter.AdInstanceRegistry;
import com.cyvolio.downloadprovider.ad.downloadcenter.DownloadCenterAdInstance;

/**
 * The client of a list's second ad slot, kept per list key like ListItemADClient and dropped with it.
 */
public class SecondADClient extends DownloadCenterAdInstance {

    private SecondADClient(String key) {
        super(key);
    }

    public static SecondADClient getInstance(String key) {
        return AdInstanceRegistry.getInstance(key, SecondADClient.class);
    }

    public final void release() {
        AdInstanceRegistry.removeInstance(getKey(), SecondADClient.class);
    }
}
