/*
 * Receives each change of the shared feedback live data for one helper. For a non-null value it
 * posts an AdCloseReportRunnable to the helper's main-thread handler, carrying the ad and position
 * from the feedback info. A null value is ignored. Every helper's observer posts one runnable per
 * change, and the runnable's own position check decides whether anything happens.
 */
package com.cyvolio.downloadprovider.ad.downloadlist.holder;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.downloadlist.model.ListAdFeedbackInfo;

final class FeedbackObserver implements Observer {
    final AdFeedbackHelper helper;

    FeedbackObserver(AdFeedbackHelper adFeedbackHelper) {
        this.helper = adFeedbackHelper;
    }

    @Override
    public final void onChanged(@Nullable Object o) {
        ListAdFeedbackInfo info = (ListAdFeedbackInfo) o;
        if (info != null) {
            AdFeedbackHelper adFeedbackHelper = this.helper;
            AdFeedbackHelper adFeedbackHelper2 = this.helper;
            AdItem2 item = info.getAd();
            int adPos = info.position;
            adFeedbackHelper2.handler.post(new AdCloseReportRunnable(adFeedbackHelper, item, adPos));
        }
    }
}
