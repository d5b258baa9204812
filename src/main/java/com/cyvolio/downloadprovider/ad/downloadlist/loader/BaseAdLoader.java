/*
 * Base for download-list ad loaders. It captures the tab index and the ad key from the holder
 * config when it is built, so a later subclass can tell whether the holder still shows the same ad
 * key. loadAd starts the inherited loader only when one is set.
 */
package com.cyvolio.downloadprovider.ad.downloadlist.loader;

import com.cyvolio.downloadprovider.ad.common.loader.AdLoaderBase;
import com.cyvolio.downloadprovider.ad.downloadlist.DownloadListAdChecker;
import com.cyvolio.downloadprovider.ad.downloadlist.ListItemADClient;

public abstract class BaseAdLoader extends AdLoaderBase {


    protected ListItemADClient.Config config;

    protected String adId;
    protected int adType;

    public BaseAdLoader(ListItemADClient.Config config) {
        this.config = config;
        adType = this.config.getTabIndex();
        adId = DownloadListAdChecker.getAdKey(this.config);
    }

    protected final void loadAd() {
        if (loader != null) {
            loader.load();
        }
    }
}
