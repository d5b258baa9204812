/*
 * Sends an ad's showReportUrl when its effective show fires, creating the item's shared URL
 * tracker if none exists yet. An empty URL sends nothing, and the URL goes out as stored, without
 * macro substitution.
 */
package com.cyvolio.downloadprovider.ad.common.adget;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.ad.common.net.AdUrlTracker;

final class ShowTrackCallback implements EffectiveShowTracker.EffectiveShowListener {
    final AdItem adItem;

    ShowTrackCallback(AdItem adItem) {
        this.adItem = adItem;
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.EffectiveShowTracker.EffectiveShowListener
    public final void onEffectiveShow() {
        AdItem adItem = this.adItem;
        if (!TextUtils.isEmpty(adItem.showReportUrl)) {
            if (adItem.urlTracker == null) {
                adItem.urlTracker = new AdUrlTracker();
            }
            adItem.urlTracker.track(adItem.showReportUrl, true);
        }
    }
}
