/*
 * Runs on the main thread after a feedback close, to drop an ad row and send a close event. It
 * acts only if the position it was built with still equals the helper's current position, so a
 * close aimed at a row that has since been rebound at another position does nothing. On a match it
 * clears the list-ad load tag on the host fragment and removes the helper's list item through the
 * host. It then reports "adv_downloadtab_close" and finally clears the helper's list item.
 */
package com.cyvolio.downloadprovider.ad.downloadlist.holder;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.downloadlist.DownloadListAdChecker;
import com.cyvolio.downloadprovider.ad.downloadlist.report.AdEventReporter;
import com.cyvolio.downloadprovider.download.center.newcenter.DLCenterPageBaseFragment;
import com.cyvolio.downloadprovider.download.center.base.LOAD_TAG;

import java.util.HashMap;
import java.util.Map;

final class AdCloseReportRunnable implements Runnable {
    final AdFeedbackHelper helper;
    final AdItem2 item;
    final int adPos;

    AdCloseReportRunnable(AdFeedbackHelper adFeedbackHelper, AdItem2 adItem2, int i) {
        this.helper = adFeedbackHelper;
        this.item = adItem2;
        this.adPos = i;
    }

    @Override
    public final void run() {
        AdFeedbackHelper adFeedbackHelper;
        AdItem2 adItem2;
        // Every helper on the fragment receives the same feedback event, and this check leaves
        // only the helper whose last reported position matches the event. Example: an event for
        // position 3 is ignored by a helper at position 5.
        if (this.adPos == this.helper.position) {
            adFeedbackHelper = this.helper;
            adItem2 = this.item;
            int adPos = this.adPos;
            ((DLCenterPageBaseFragment) adFeedbackHelper.holder.getFragment()).getLoadTags().remove(LOAD_TAG.LOAD_LIST_AD);
            adFeedbackHelper.holder.removeItem(adFeedbackHelper.listItem);

            // The tab key is derived from the host's count at the moment of closing, not from
            // anything stored on the ad.
            String tabId = DownloadListAdChecker.getTabKey(adFeedbackHelper.holder.getCount());
            String adType = adItem2.getAdType();
            String advId = adItem2.getAdvId();

            String adPos2 = String.valueOf(adPos);
            String material = String.valueOf(adItem2.getMaterial());

            Map<String, String> params = new HashMap<>();
            params.put("ad_type", adType);
            params.put("tabid", tabId);
            params.put("advid", advId);
            params.put("ad_position", adPos2);
            params.put("material", material);
            AdEventReporter.report("adv_downloadtab_close", params,false);
            // The item is cleared only after removal and reporting, since both steps above read
            // it.
            adFeedbackHelper.listItem = null;
        }
    }
}
