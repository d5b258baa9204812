package com.cyvolio.video.home.ad;

import java.util.List;

import com.cyvolio.video.ad2.AdData;
import com.cyvolio.video.ad2.AdError;
import com.cyvolio.video.ad2.AdExposureReporter;
import com.cyvolio.video.ad2.AdListener;
import com.cyvolio.video.common.util.DebugConfig;

final class BannerAdCallback extends AdListener {
    final HomePresenter presenter;

    BannerAdCallback(HomePresenter paramHomePresenter) {
        this.presenter = paramHomePresenter;
    }

    @Override
    public final void onBannerAdError(AdError paramAdError) {
        if (this.presenter.view != null && paramAdError.getCode() == 5004) {
            this.presenter.view.showVideoAds(null);
        }
        int i = paramAdError.getCode();
        String str = paramAdError.getMessage();

        StringBuilder localStringBuilder = new StringBuilder().append("getBannerAd:").append(i).append(":").append(str);
        DebugConfig.getInstance();
        AdExposureReporter.reportError(paramAdError.getAdInfo(), 1308, String.valueOf(i), str, "");
    }

    @Override
    public final void onBannerAdLoaded(List<AdData> paramList) {
        StringBuilder localStringBuilder = new StringBuilder().append("getBannerAd:").append(paramList.toString());
        DebugConfig.getInstance();
        if (this.presenter.view != null)
            this.presenter.view.showVideoAds(paramList);
    }
}
