/*
 * Wraps a Baidu feed NativeResponse as an AdItem2, so the rest of the ad code can read its text,
 * image, icon and video URL and pass clicks, impressions and video playback events to the Baidu
 * SDK. The getters and event methods delegate to the inherited nativeResponse field. The playback
 * callbacks reach the SDK only when the material type is VIDEO. Show and click reports go through
 * AdReporter, using the position info, request id and style held by the base class.
 */
package com.cyvolio.downloadprovider.ad.common.adget.baidu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.cyvolio.downloadprovider.ad.cache.AdCacheConfig;
import com.cyvolio.downloadprovider.ad.common.AdLoadEvents;
import com.cyvolio.downloadprovider.ad.common.CommonConst;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.common.report.AdReporter;

import java.util.Objects;

public final class BaiduNativeAd extends AdItem2<NativeResponse, AdLoadEvents.AdLoadListener> implements AdPlaybackListener {

    public BaiduNativeAd(String positionId, NativeResponse response) {
        this.positionId = positionId;
        // A null response throws NullPointerException here, before setData runs, so an ad is never
        // built around a missing response.
        Objects.requireNonNull(response);
        this.setData(response);
    }

    @Override
    public final String getTitle() {
        return this.nativeResponse.getTitle();
    }

    @Override
    public final String getDesc() {
        return this.nativeResponse.getDesc();
    }

    @Override
    public final String getImageUrl() {
        return this.nativeResponse.getImageUrl();
    }

    @Override
    public final String getIconUrl() {
        return this.nativeResponse.getIconUrl();
    }

    @Override
    public final void onClick(View view) {
        super.onClick(view);
        // The base class handles the click first, then the SDK handles the same view.
        this.nativeResponse.handleClick(view);
    }

    @Override
    public final void onExposed(View view) {
        // Only an ad not yet marked exposed goes on to the base class and records an SDK
        // impression. A repeat exposure of an already exposed ad does nothing.
        if (!this.exposed) {
            super.onExposed(view);
            this.nativeResponse.recordImpression(view);
        }

    }

    @Override
    public final String getSourceKey() {
        return "baidu";
    }

    @Override
    public final String getSourceName() {
        return "百度";
    }

    @Override
    public final void onStart(Context context) {
        // For image or other non-video material, the playback events are ignored rather than
        // forwarded.
        if (this.isVideo()) {
            this.nativeResponse.onStart(context);
        }
    }

    @Override
    public final void onFullScreen(Context context, int i) {
        if (this.isVideo()) {
            this.nativeResponse.onFullScreen(context, i);
        }
    }

    @Override
    public final void onComplete(Context context) {
        if (this.isVideo()) {
            this.nativeResponse.onComplete(context);
        }
    }

    @Override
    public final String getVideoUrl() {
        return this.nativeResponse.getVideoUrl();
    }

    @Override
    public final boolean isVideo() {
        return this.nativeResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO;
    }

    @Override
    public final CommonConst.AD_SYSTEM_TYPE getAdSystemType() {
        return CommonConst.AD_SYSTEM_TYPE.SOURCE_BAIDU_FLAG;
    }

    @Override
    public final long getCacheTime() {
        return AdCacheConfig.CACHE_TIME;
    }

    @Override
    public final boolean hasAppPackage() {
        // A null package, or one that is blank after trimming (for example " " trims to ""),
        // counts as having no app package.
        if (this.nativeResponse.getAppPackage() != null && !this.nativeResponse.getAppPackage().trim().equals("")) {
            return true;
        }
        return false;
    }

    @Override
    public final int getActionType() {
        // The action type is 2 when the ad carries a non-blank app package, and 0 otherwise.
        if (hasAppPackage()) {
            return 2;
        }
        return 0;
    }

    @Override
    public final boolean isSameAd(@NonNull AdItem2 ad) {
        return super.isSameAd(ad);
    }

    @Override
    public final void reportShow() {
        // The style must be set before reporting, because its mStyleId is read here; the same
        // holds for reportClick.
        AdReporter.reportShow(this.nativeResponse, this.positionInfo, this.getRequestId(), this.style.mStyleId);
    }

    @Override
    public final void reportClick() {
        AdReporter.reportClick(this.nativeResponse, this.positionInfo, this.getRequestId(), this.style.mStyleId);
    }
}
