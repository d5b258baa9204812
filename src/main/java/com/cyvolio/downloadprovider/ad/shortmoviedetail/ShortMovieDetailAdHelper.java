/*
 * Process-wide singleton that gates and reports the short-movie detail effect ad. The effect ad
 * counts as enabled only for the source "effect" and only while the app's ad config switch is on,
 * and loadEffectAd asks the ad cache to load it under that gate. reportPv and reportNoMaterial
 * check the shared recorder, skip sources already marked for their slot (0 and 4), and mark them
 * afterward. clearReportCache empties the recorder so those reports can be sent again. shownTypes
 * records which ad kinds were shown and is guarded by the instance lock.
 */
package com.cyvolio.downloadprovider.ad.shortmoviedetail;

import android.support.annotation.NonNull;

import com.cyvolio.downloadprovider.ad.cache.AdCacheConfig;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst;
import com.cyvolio.downloadprovider.ad.common.report.AdErrorInfo;
import com.cyvolio.downloadprovider.ad.common.report.AdPVReportInfo;
import com.cyvolio.downloadprovider.ad.common.report.AdReporter;
import com.cyvolio.downloadprovider.ad.common.report.NoAdMaterialReportInfo;
import com.cyvolio.downloadprovider.ad.shortmoviedetail.report.ShortMovieDetailReportRecorder;
import com.cyvolio.downloadprovider.config.AppConfig;

public final class ShortMovieDetailAdHelper {
    public boolean enabled = false;
    private final ShortMovieDetailLockHelper lockHelper = new ShortMovieDetailLockHelper();
    private static final ShortMovieDetailAdHelper INSTANCE = new ShortMovieDetailAdHelper();
    /** Ad kinds already shown on the detail page being viewed. */
    private final java.util.Set<Integer> shownTypes = new java.util.HashSet<>();

    public static ShortMovieDetailAdHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized on the singleton, which is the same lock init takes when it clears the set.
     */
    public synchronized boolean hasShown(int type) {
        return shownTypes.contains(type);
    }

    public synchronized void markShown(int type) {
        shownTypes.add(type);
    }

    /** At app start: a fresh report cache and the effect ad loaded into the ad cache. */
    public static void init() {
        clearReportCache();
        // The set is cleared under the instance lock to match hasShown and markShown, so it is
        // never changed while one of them runs.
        synchronized (INSTANCE) {
            INSTANCE.shownTypes.clear();
        }
        loadEffectAd();
    }

    public static void loadEffectAd() {
        if (isEffectEnabled("effect")) {
            AdCacheConfig.getInstance().loadAd(ADConst.THUNDER_AD_INFO.STYLES_INFO.SHORT_MOVIE_DETAIL_EFFECT);
        }
    }

    public static void reportPv(String source) {
        // The source is marked in both branches, so a pv report or a "switch off" failure goes out
        // only on the first call until the cache is cleared.
        if (!ShortMovieDetailReportRecorder.getInstance().hasReported(source, 0)) {
            if (isEffectEnabled(source)) {
                AdReporter.reportPv(new AdPVReportInfo(ADConst.THUNDER_AD_INFO.SHORT_MOVIE_DETAIL_EFFECT.mPositionId));
            } else {
                AdReporter.reportPvFailure(new AdPVReportInfo(ADConst.THUNDER_AD_INFO.SHORT_MOVIE_DETAIL_EFFECT.mPositionId), "switch off");
            }
            ShortMovieDetailReportRecorder.getInstance().markReported(source, 0);
        }
    }

    public static void reportNoMaterial(String source, @NonNull AdErrorInfo errorType) {
        if (!ShortMovieDetailReportRecorder.getInstance().hasReported(source, 4)) {
            // Error code -24 is still marked as reported, but it sends no error report.
            if (errorType.errorCode != -24) {
                AdReporter.reportError(new NoAdMaterialReportInfo(ADConst.THUNDER_AD_INFO.SHORT_MOVIE_DETAIL_EFFECT.mPositionId, "", ""), errorType);
            }
            ShortMovieDetailReportRecorder.getInstance().markReported(source, 4);
        }
    }

    public static void clearReportCache() {
        // The recorder's keys are cleared directly; after this, every source and slot can report
        // again.
        ShortMovieDetailReportRecorder.getInstance().reportedKeys.clear();
    }

    public static boolean isEffectEnabled(String source) {
        // A switch on a string compiles to a hash check followed by equals. A null source throws
        // here.
        switch (source.hashCode()) {
            case -1306084975:
                if (source.equals("effect")) {
                    return isSwitchOn();
                }
            // When the hash matches but equals fails, control falls through to here, so any source
            // other than "effect" gives false.
            default:
                return false;
        }
    }

    private static boolean isSwitchOn() {
        return AppConfig.getInstance().adConfig.isShortMovieEffectAdOn();
    }
}
