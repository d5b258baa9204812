/*
 * Receives the result of a card ad load on behalf of a HomePresenter, whose view field may be
 * null. A successful load hands the ad list to that view's showAds. An error with code 5004 clears
 * the ads by passing null. Every error is reported through AdExposureReporter with its code and
 * message.
 */
package com.cyvolio.video.home.ad;

import com.cyvolio.video.ad2.AdData;
import com.cyvolio.video.ad2.AdError;
import com.cyvolio.video.ad2.AdExposureReporter;
import com.cyvolio.video.ad2.AdLoadListener;
import com.cyvolio.video.common.util.LogUtil;

import java.util.List;

final class CardAdListener extends AdLoadListener {
    final HomePresenter presenter;

    CardAdListener(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }

    @Override
    public final void onAdError(AdError errorData) {
        // The shown ads are cleared only when a view is attached and the code is exactly 5004;
        // other codes leave the view as it is.
        if (!(this.presenter.view == null || errorData.getCode() != 5004 || this.presenter.view == null)) {
            this.presenter.view.showAds(null);
        }
        int errorCode = errorData.getCode();
        String errorMsg = errorData.getMessage();
        new StringBuilder("cardAd:").append(errorCode).append(":").append(errorMsg);
        LogUtil.debug();
        AdExposureReporter.reportError(errorData.getAdInfo(), 1309, String.valueOf(errorCode), errorMsg, "");
    }

    @Override
    public final void onAdLoaded(List<AdData> adlist) {
        new StringBuilder("cardAd:").append(adlist.toString());
        LogUtil.debug();
        // The view can be null when the load finishes, so the list is passed on only while one is
        // set.
        if (this.presenter.view != null) {
            this.presenter.view.showAds(adlist);
        }
    }
}
