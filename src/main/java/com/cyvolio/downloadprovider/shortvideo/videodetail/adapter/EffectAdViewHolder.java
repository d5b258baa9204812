/*
 * Binds the detail page's effect ad slot, which draws nothing and only reports. Each bind sends a
 * page-view report for "effect", then a no-material report carrying the ad data's error info, or a
 * newly created -25 "unknown error" info when none is available.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;

import com.cyvolio.downloadprovider.ad.common.report.AdErrorInfo;
import com.cyvolio.downloadprovider.ad.shortmoviedetail.ShortMovieDetailAdData;
import com.cyvolio.downloadprovider.ad.shortmoviedetail.ShortMovieDetailAdHelper;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

/**
 * 详情页的特效广告
 */
public final class EffectAdViewHolder extends BaseDetailViewHolder {
    protected ShortMovieDetailAdData effectAdItem = null;

    public EffectAdViewHolder(View root) {
        super(root);
    }

    @Override
    public final void bindData(DetailItem item) {
        // When item.data is not ShortMovieDetailAdData, effectAdItem keeps the value from an
        // earlier bind, or stays null on the first one.
        if (item.data instanceof ShortMovieDetailAdData) {
            effectAdItem = (ShortMovieDetailAdData) item.data;
        }
        ShortMovieDetailAdHelper.reportPv("effect");
        AdErrorInfo reportInfo = null;
        if (effectAdItem != null) {
            reportInfo = effectAdItem.reportInfo;
        }
        if (reportInfo == null) {
            reportInfo = AdErrorInfo.create(-25, "unknown error");
        }
        ShortMovieDetailAdHelper.reportNoMaterial("effect", reportInfo);
    }
}
