/*
 * Holds one ad's parsed fields and implements the AdItem2 hooks for it: getters with fallbacks,
 * view binding, show and click reporting, and click handling. For ads from the API source named in
 * the string checks it adds URL tracking. bindView starts an EffectiveShowTracker whose callback
 * hits showReportUrl, trackShow expands and sends templateUrl, and onClick expands linkUrl with
 * touch coordinates before acting on it. The macroValues map is the shared state:
 * AdMacros.recordTouch must fill the coordinates before onClick runs, and ClickResponseListener
 * stores dstLink and reads ref_url there. Clicks on ads from other sources are dispatched on
 * actionType to AdManager directly.
 */
package com.cyvolio.downloadprovider.ad.common.adget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.cyvolio.common.androidutil.PackageUtil;
import com.cyvolio.downloadprovider.ad.AdContextHolder;
import com.cyvolio.downloadprovider.ad.AdManager;
import com.cyvolio.downloadprovider.ad.common.AdConfig;
import com.cyvolio.downloadprovider.ad.common.CommonConst;
import com.cyvolio.downloadprovider.ad.common.report.AdReporter;
import com.cyvolio.downloadprovider.ad.common.net.AdUrlTracker;
import com.cyvolio.downloadprovider.ad.common.report.CommonReportInfo;
import com.cyvolio.downloadprovider.ad.common.report.ReportManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AdItem extends AdItem2 {
    public String sourceId;

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final boolean isClickable() {
        return this.clickable;
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final String getSummary() {
        return this.summary;
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final String getButtonLabel() {
        String str = this.buttonLabel;
        // Falls back to the ad source string when the label is null or empty, so the button never
        // shows blank text; getButtonText below does the same with buttonText.
        return TextUtils.isEmpty(str) ? getAdSource() : str;
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final float getRatio() {
        // A ratio under 1.0, including the unset default of 0, is replaced by the configured
        // default; for example 0.75 becomes AdConfig.getDefaultRatio() while 1.5 is kept.
        if (this.ratio < 1.0f) {
            this.ratio = AdConfig.getDefaultRatio();
        }
        // Writing back through setRatio keeps the superclass copy in step with this field, even
        // when the ratio was not changed.
        setRatio(this.ratio);
        return this.ratio;
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final void setRatio(float ratio2) {
        this.ratio = ratio2;
        super.setRatio(ratio2);
    }

    public long createTime;
    public ArrayList<String> images;
    public String title;
    public String imageUrl;
    public String linkUrl;
    public String logoUrl;
    public String iconUrl;
    public String deepLink;
    public String description;
    public String showReportUrl;
    public String clickIdUrl;
    /**
     * Placeholder values shared with AdMacros (touch coordinates, video state) and
     * ClickResponseListener (dstLink, ref_url); the field stays null until getMacroValues creates
     * it.
     */
    public Map<String, String> macroValues;
    public String packageCheckName;
    /**
     * Created lazily by onClick, trackShow or ShowTrackCallback, whichever runs first, and then
     * reused by all three.
     */
    AdUrlTracker urlTracker;
    public int actionType;
    public String extInfo = "";
    public String buttonText;
    public float ratio;
    public boolean hasVideo;
    public boolean clickable;
    public String summary;
    public String buttonLabel;
    public String extra;
    public String templateUrl;
    public int showStyle = 0;
    /**
     * One tracker per item, created in the constructor; bindView starts its timer.
     */
    EffectiveShowTracker effectiveTracker;

    public AdItem(String adSource) {
        // The tracker constructor reads getSlotId() from this item to build its tag.
        this.adType = adSource;
        this.effectiveTracker = new EffectiveShowTracker(this);
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final void bindView(View view) {
        // Does nothing when isRendered is already true.
        if (!this.isRendered) {
            super.bindView(view);
            // Only ads whose source equals this literal get effective-show tracking.
            if ("tencent_api".equals(getAdSource())) {
                EffectiveShowTracker effectiveShowTracker = this.effectiveTracker;
                ShowTrackCallback showTrackCallback = new ShowTrackCallback(this);
                // Once the tracker has fired, later binds start nothing new; before that, each
                // bind sets the listener to a fresh callback.
                if (!effectiveShowTracker.isEffective) {
                    effectiveShowTracker.listener = showTrackCallback;
                    // A view holds only one tracked ad. If renderedAds maps this view to a
                    // different item, that item's pending one-second message and its timer are
                    // cancelled first, as when the same view is rebound to a new ad.
                    AdItem adItem = EffectiveShowTracker.renderedAds.get(view);
                    if (adItem != null && !adItem.equals(effectiveShowTracker.adItem)) {
                        adItem.effectiveTracker.removeEffectiveShowMessage();
                        adItem.effectiveTracker.cancelTracker("view is render another ad.");
                    }
                    Rect rect = new Rect();
                    // A timer that is already running is left alone, so binding again inside the
                    // one-minute window does not restart it; the view is held weakly so the timer
                    // does not keep it alive.
                    if (effectiveShowTracker.timer == null) {
                        WeakReference<View> reference = new WeakReference<>(view);
                        effectiveShowTracker.timer = new EffectiveShowTimer(effectiveShowTracker, EffectiveShowTracker.TRACK_DURATION, reference, rect);
                        EffectiveShowTracker.renderedAds.put(view, effectiveShowTracker.adItem);
                        effectiveShowTracker.timer.start();
                    }
                }
            }
        }
    }

    /**
     * Ads from the "ssp" source skip reportShow and reportClick; every other source reports.
     */
    private boolean shouldReport() {
        return !"ssp".equals(getAdSource());
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final void reportShow() {
        if (shouldReport()) {
            // The style id is sent as an empty string when no style info is attached.
            AdReporter.reportShow(this, this.adSlot, getSlotId(), this.mStyleInfo == null ? "" : this.mStyleInfo.mStyleId);
        }
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final void reportClick() {
        if (shouldReport()) {
            AdReporter.reportClick(this, this.adSlot, getSlotId(), this.mStyleInfo == null ? "" : this.mStyleInfo.mStyleId);
        }
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final CommonConst.AD_SYSTEM_TYPE getSystemType() {
        return CommonConst.AD_SYSTEM_TYPE.SOURCE_XUNLEI_FLAG;
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final int getShowStyle() {
        return this.showStyle;
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final void applyReportInfo(CommonReportInfo commonReportInfo) {
        super.applyReportInfo(commonReportInfo);
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final void onClick(View view) {
        // The superclass handling runs first for every click; the branches below then act on the
        // source and on actionType.
        super.onClick(view);
        if ("tencent_api".equals(getAdSource())) {
            // For action 2, the API source first requests the click URL and lets
            // ClickResponseListener start the download, instead of calling startDownload directly.
            if (this.actionType == 2) {
                if (!TextUtils.isEmpty(this.linkUrl)) {
                    if (this.urlTracker == null) {
                        this.urlTracker = new AdUrlTracker();
                    }
                    // Returns null when any of the six touch macros is missing, for example if
                    // recordTouch never saw both a down and an up event, and the click then does
                    // nothing. A non-null result also means macroValues is non-null, which the get
                    // below relies on.
                    String replaceClickMacros = AdMacros.replaceClickMacros(this.linkUrl, this.macroValues);
                    if (replaceClickMacros != null) {
                        // Only a click made before any dstLink is stored reports the download
                        // request and keeps the expanded URL as ref_url for
                        // ClickResponseListener's success and failure reports.
                        if (this.macroValues.get("dstLink") == null) {
                            CommonReportInfo reportInfo = getReportInfo();
                            Map<String, String> hashMap = new HashMap<>();
                            hashMap.put("ref_url", replaceClickMacros);
                            reportInfo.setReportExtras(hashMap);
                            ReportManager.report("ad_download_request", reportInfo.getReportParams());
                            this.macroValues.put("ref_url", replaceClickMacros);
                        }
                        this.urlTracker.track(replaceClickMacros, true, new ClickResponseListener(this));
                    }
                }
            } else if (!TextUtils.isEmpty(this.linkUrl)) {
                // Other API actions open the expanded link through the application context rather
                // than the view's, and skip it when macros are missing.
                String replaceClickMacros2 = AdMacros.replaceClickMacros(this.linkUrl, this.macroValues);
                if (!TextUtils.isEmpty(replaceClickMacros2)) {
                    handleClick(AdContextHolder.getContext(), replaceClickMacros2, this.sourceId);
                }
            }
        } else if (this.actionType == 0) {
            handleClick(view.getContext(), this.linkUrl, this.sourceId);
        } else if (this.actionType == 5) {
            Context context = view.getContext();
            if (!openDeepLink(context, this.deepLink)) {
                handleClick(context, this.linkUrl, this.sourceId);
            }
        } else if (this.actionType == 2) {
            startDownload();
        }
    }
    private void handleClick(Context context, String str, String str2) {
        AdManager.getInstance().handleClick(context, this, str, str2);
    }
    final void startDownload() {
        // The download is skipped only when a package name is set and that package is already
        // installed; with no name it always proceeds.
        if (TextUtils.isEmpty(this.packageCheckName) || !PackageUtil.isPackageInstalled(AdContextHolder.getContext(), this.packageCheckName)) {
            AdManager.getInstance().handleDownload(this);
        }
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final boolean hasVideo() {
        return this.hasVideo;
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final void trackShow() {
        // Nothing is tracked, the superclass step included, until isReady is true.
        if (this.isReady) {
            super.trackShow();
            if ("tencent_api".equals(getAdSource()) && !TextUtils.isEmpty(this.templateUrl)) {
                if (this.urlTracker == null) {
                    this.urlTracker = new AdUrlTracker();
                }
                // Null unless all nine video macros are present, so the template URL is only
                // requested once those values have been filled in.
                String replaceShowMacros = AdMacros.replaceShowMacros(this.templateUrl, this.macroValues);
                if (!TextUtils.isEmpty(replaceShowMacros)) {
                    this.urlTracker.track(replaceShowMacros, true);
                }
            }
        }
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final String getButtonText() {
        String str = this.buttonText;
        return TextUtils.isEmpty(str) ? getAdSource() : str;
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final String getSourceId() {
        return this.sourceId;
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final String getDescription() {
        return this.description;
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final String getIconUrl() {
        return this.iconUrl;
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final String getImageUrl() {
        return this.imageUrl;
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final String getLinkUrl() {
        return this.linkUrl;
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final String getLogoUrl() {
        return this.logoUrl;
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final String getTitle() {
        return this.title;
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final ArrayList<String> getImageUrls() {
        return this.images;
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final long getCreateTime() {
        return this.createTime;
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final String getExtInfo() {
        return this.extInfo;
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final String getExtra() {
        return this.extra;
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final int getActionType() {
        return this.actionType;
    }

    @Override // com.cyvolio.downloadprovider.ad.common.adget.AdItem2
    public final boolean isDeepLinkAction() {
        // Action type 5 is the deep-link action in onClick.
        return this.actionType == 5;
    }

    public final Map<String, String> getMacroValues() {
        // Creates the map on first use so callers such as AdMacros.recordTouch always get a live
        // map; code that reads the field directly can still see null.
        if (this.macroValues == null) {
            this.macroValues = new HashMap<>();
        }
        return this.macroValues;
    }
}
