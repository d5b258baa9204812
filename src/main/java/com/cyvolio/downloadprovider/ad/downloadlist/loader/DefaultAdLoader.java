/*
 * Loader that decides the outcome for the ad key it was built with. If the holder still shows that
 * key, it removes the ad row. Otherwise it adds the captured key to the list's clicked set, so a
 * later bind of that key removes the row instead of showing it.
 */
package com.cyvolio.downloadprovider.ad.downloadlist.loader;

import com.cyvolio.downloadprovider.ad.downloadlist.DownloadListAdChecker;
import com.cyvolio.downloadprovider.ad.downloadlist.ListItemADClient;
import com.cyvolio.downloadprovider.ad.downloadlist.model.ListADDataHolder;

public final class DefaultAdLoader extends BaseAdLoader {
    public DefaultAdLoader(ListItemADClient.Config config) {
        super(config);
    }

    @Override
    public final void load() {
        // The current key is read now, not at construction, so a holder recycled to another row
        // gives a different key.
        String currentId = DownloadListAdChecker.getAdKey(config);
        // the holder still shows the item this loader was created for
        if (adId.equals(currentId)) {
            config.removeAd();
        } else {
            ListADDataHolder dataHolder = ListADDataHolder.getInstance(config.getListKey());
            dataHolder.clickedIds.add(adId);
        }
    }
}
