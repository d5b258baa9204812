package com.cyvolio.downloadprovider.ad.downloadlist;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.downloadcenter.AdInstanceRegistry;
import com.cyvolio.downloadprovider.ad.downloadcenter.DownloadCenterAdInstance;

/**
 * The ad client of one download list (key: the list's title): the key its reports are queued
 * under, and the contracts of the ad rows it serves.
 */
public class ListItemADClient extends DownloadCenterAdInstance {

    /** An ad slot as the reports see it: the tab (type) and the slot's position (status). */
    public interface ItemInfo {
        int getType();

        int getStatus();
    }

    /** An ad row of a list: where it is, and what to do when its ad comes or goes. */
    public interface Config extends ItemInfo {
        /** -1 all tasks, 0 unfinished, 1 finished. */
        int getTabIndex();

        /** One-based position of the row among the list's ad rows. */
        int getAdPosition();

        /** The key of the list the row is in. */
        String getListKey();

        void onAdLoaded(AdItem2 item);

        void removeAd();
    }

    private ListItemADClient(String key) {
        super(key);
    }

    public static ListItemADClient getInstance(String key) {
        return AdInstanceRegistry.getInstance(key, ListItemADClient.class);
    }

    /** The list's reports are queued under the list's own key. */
    public final String getReportKey() {
        return getKey();
    }

    /** Drops this client; the next getInstance builds a new one. */
    public final void release() {
        AdInstanceRegistry.removeInstance(getKey(), ListItemADClient.class);
    }
}
