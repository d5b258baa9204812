/*
 * Receives the stop poster ad load result, clears the in-flight flag, and either displays the
 * first returned item or reports the ad as not shown.
 */
package com.cyvolio.downloadprovider.download.player.controls;

import android.text.TextUtils;
import android.view.View;

import com.cyvolio.downloadprovider.ad.common.AdSourceHelper;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.common.listener.AdLoadListener;
import com.cyvolio.downloadprovider.ad.common.report.AdErrorInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.lite.R;

import java.util.List;

final class StopAdLoadCallback implements AdLoadListener {
    final StopPosterAd stopPosterAd;

    StopAdLoadCallback(StopPosterAd stopPosterAd) {
        this.stopPosterAd = stopPosterAd;
    }

    @Override
    public final void onAdLoaded(List<AdItem2> adItem2s) {
        this.stopPosterAd.adLoading = false;
        // Only the first item is used; it counts as valid when it is non-null and has a non-empty
        // image URL, otherwise the request ends with code -11.
        AdItem2 adItem = adItem2s.get(0);
        if (adItem != null) {
            if (!TextUtils.isEmpty(adItem.getImageUrl())) {
                this.stopPosterAd.stopAd = adItem;
                // The item is kept even when the request was ended meanwhile (adNotShown set back
                // to true by a dismissal event); only a still-outstanding request shows the poster
                // and then lets checkAdVisibility record the impression.
                if (!this.stopPosterAd.adNotShown) {
                    ChoicenessImageLoader.getInstance();
                    ChoicenessImageLoader.loadImage(this.stopPosterAd.stopAd.getImageUrl(), this.stopPosterAd.posterView, 2);
                    this.stopPosterAd.adSourceView.setText(AdSourceHelper.getSourceText(this.stopPosterAd.stopAd, R.string.task_detail_new_banner_ad_source));
                    this.stopPosterAd.adRootView.setVisibility(View.VISIBLE);
                    this.stopPosterAd.checkAdVisibility();
                }
                return;
            }
        }
        this.stopPosterAd.reportAdNotShown(AdErrorInfo.create(-11, "assets invalid"));
    }

    @Override
    public final void onAdLoadFailed(int errCode, String errMsg) {
        this.stopPosterAd.adLoading = false;
        this.stopPosterAd.reportAdNotShown(AdErrorInfo.create(errCode, errMsg));
    }
}
