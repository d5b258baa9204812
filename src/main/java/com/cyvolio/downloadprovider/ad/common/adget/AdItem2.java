package com.cyvolio.downloadprovider.ad.common.adget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.cyvolio.downloadprovider.ad.common.CommonConst;
import com.cyvolio.downloadprovider.ad.common.close.CloseReason;
import com.cyvolio.downloadprovider.ad.common.dislike.AdDislikeInfo;
import com.cyvolio.downloadprovider.ad.common.report.CommonReportInfo;
import com.cyvolio.downloadprovider.ad.common.report.ReportManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One ad as the lists and pages show it, whether it comes from the own ad server or from an SDK
 * response (T, e.g. Baidu's NativeResponse). It knows its position and style, reports its show
 * and click once each, and tells whether it has expired in the cache.
 */
public abstract class AdItem2<T, L> {
    /** The source of the item ("xunlei", "baidu", "tencent_api", ...). */
    public String adType = "";
    public String positionId = "";
    public ADConst.THUNDER_AD_INFO positionInfo;
    public ADConst.THUNDER_AD_INFO adSlot;
    public ADConst.THUNDER_AD_INFO.STYLES_INFO style;
    public ADConst.THUNDER_AD_INFO.STYLES_INFO mStyleInfo;
    /** The SDK response behind the item; null for own-server items. */
    public T nativeResponse;
    public L listener;
    public String adId = "";
    public String requestId = "";
    public boolean isReady = true;
    public boolean isRendered;
    public boolean exposed;
    public boolean clicked;
    public boolean disliked;
    public long loadTime = System.currentTimeMillis();
    protected float mRatio;
    private CommonReportInfo reportInfo;

    public void setData(T data) {
        this.nativeResponse = data;
    }

    // ---- content ----

    public abstract String getTitle();

    public String getDesc() {
        return getDescription();
    }

    public String getDescription() {
        return "";
    }

    public String getSummary() {
        return getDesc();
    }

    public abstract String getImageUrl();

    public String getIconUrl() {
        return "";
    }

    public ArrayList<String> getImageUrls() {
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(getImageUrl())) {
            list.add(getImageUrl());
        }
        return list;
    }

    public String getLogoUrl() {
        return "";
    }

    public String getLogo() {
        return getLogoUrl();
    }

    public String getButtonText() {
        return getActionType() == 2 ? "下载" : "查看详情";
    }

    public String getButtonLabel() {
        return getButtonText();
    }

    public String getVideoUrl() {
        return "";
    }

    public boolean hasVideo() {
        return !TextUtils.isEmpty(getVideoUrl());
    }

    public boolean isVideo() {
        return hasVideo();
    }

    public String getLinkUrl() {
        return "";
    }

    public String getLandingPage() {
        return getLinkUrl();
    }

    public String getDownloadUrl() {
        return getActionType() == 2 ? getLinkUrl() : "";
    }

    public String getExtInfo() {
        return "";
    }

    public String getExtra() {
        return "";
    }

    public List<String> getTags() {
        return new ArrayList<>();
    }

    public float getRating() {
        return 0f;
    }

    public long getCreateTime() {
        return loadTime;
    }

    public float getRatio() {
        return mRatio;
    }

    public void setRatio(float ratio) {
        this.mRatio = ratio;
    }

    public boolean isClickable() {
        return true;
    }

    public int getShowStyle() {
        return 0;
    }

    /** 0 open a link, 2 download an app, 5 deep link. */
    public int getActionType() {
        return 0;
    }

    public boolean isDeepLinkAction() {
        return getActionType() == 5;
    }

    public boolean hasAppPackage() {
        return false;
    }

    // ---- source and position ----

    public String getAdSource() {
        return adType;
    }

    public String getAdType() {
        return adType;
    }

    public String getSourceKey() {
        return getAdSource();
    }

    public String getSourceName() {
        return "";
    }

    public String getSourceId() {
        return adId;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdvId() {
        return adId;
    }

    public String getSourceType() {
        return getSourceKey();
    }

    public CommonConst.AD_SYSTEM_TYPE getAdSystemType() {
        return CommonConst.AD_SYSTEM_TYPE.SOURCE_XUNLEI_FLAG;
    }

    public CommonConst.AD_SYSTEM_TYPE getSystemType() {
        return getAdSystemType();
    }

    public String getPositionId() {
        if (!TextUtils.isEmpty(positionId)) {
            return positionId;
        }
        ADConst.THUNDER_AD_INFO info = positionInfo != null ? positionInfo : adSlot;
        return info == null ? "" : info.mPositionId;
    }

    public String getSlotId() {
        return getPositionId();
    }

    public String getFrom() {
        return getPositionId();
    }

    public String getRequestId() {
        return requestId;
    }

    public String getStyleId() {
        ADConst.THUNDER_AD_INFO.STYLES_INFO s = style != null ? style : mStyleInfo;
        return s == null ? "" : s.mStyleId;
    }

    public Object getMaterial() {
        return nativeResponse;
    }

    // ---- cache ----

    /** How long the item may stay in a cache, in milliseconds. */
    public long getCacheTime() {
        return 30L * 60 * 1000;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - loadTime > getCacheTime();
    }

    public boolean isSameAd(AdItem2 ad) {
        if (ad == null) {
            return false;
        }
        if (ad == this) {
            return true;
        }
        return TextUtils.equals(getTitle(), ad.getTitle()) && TextUtils.equals(getImageUrl(), ad.getImageUrl())
                && TextUtils.equals(getAdSource(), ad.getAdSource());
    }

    // ---- reports ----

    public CommonReportInfo getReportInfo() {
        if (reportInfo == null) {
            reportInfo = new CommonReportInfo(getPositionId());
        }
        reportInfo.positionId = getPositionId();
        reportInfo.styleId = getStyleId();
        reportInfo.adSource = getAdSource() == null ? "" : getAdSource();
        reportInfo.adId = getSourceId() == null ? "" : getSourceId();
        reportInfo.requestId = getRequestId() == null ? "" : getRequestId();
        return reportInfo;
    }

    public void applyReportInfo(CommonReportInfo info) {
        this.reportInfo = info;
    }

    public abstract void reportShow();

    public abstract void reportClick();

    public void reportView() {
        reportShow();
    }

    /** The ad was seen in the given view; SDK items that track impressions by view override this. */
    public void reportView(android.view.View view) {
        reportView();
    }

    /** The user said the ad was uninteresting. */
    public void reportFeedback() {
        Map<String, String> params = getReportInfo().getReportParams();
        ReportManager.report("adv_feedback", params);
    }

    public void dislike(AdDislikeInfo info) {
        disliked = true;
        Map<String, String> params = getReportInfo().getReportParams();
        params.put("dislike_type", info == null ? "" : info.type);
        params.put("dislike_reason", info == null ? "" : info.reason);
        ReportManager.report("adv_close", params);
    }

    /** The ad was closed (reason.reason: "manual" when the user closed it). */
    public void reportClose(CloseReason reason) {
        Map<String, String> params = getReportInfo().getReportParams();
        params.put("close_type", reason == null ? "" : reason.reason);
        ReportManager.report("adv_close", params);
    }

    // ---- view events ----

    public void bindView(View view) {
        isRendered = true;
        onExposed(view);
    }

    /** The ad became visible: its show is reported once. */
    public void onExposed(View view) {
        if (!exposed) {
            exposed = true;
            reportShow();
        }
    }

    public void onShow(View view) {
        onExposed(view);
    }

    public void trackShow() {
        onExposed(null);
    }

    /** The ad was clicked: its click is reported (every click); subclasses then open it. */
    public void onClick(View view) {
        clicked = true;
        reportClick();
    }

    /** Playback of a video ad started (video SDK items forward it). */
    public void onStart(Context context) {
    }

    /** Opens a deep link; false when no app takes it. */
    protected boolean openDeepLink(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    public String toLogString() {
        return getAdSource() + "|" + getPositionId() + "|" + getStyleId() + "|" + getTitle();
    }
}
