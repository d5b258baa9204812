package com.cyvolio.video.ad2;

import android.content.Context;

import com.cyvolio.video.common.util.MainThreadPoster;
import com.cyvolio.video.home.config.AdConfigInfo;
import com.cyvolio.video.home.config.AdConfigManager;

/**
 * Loads the home's banner and card ads for the positions in the ad config. The ad networks' SDKs
 * are not part of this build, so every request ends in "no ad" (5004), delivered on the main
 * thread as the SDK callbacks would be.
 */
public final class AdLoader {
    static final String SOURCE_NONE = "none";

    private AdLoader() {
    }

    public static void loadBannerAd(Context context, final AdListener listener) {
        if (listener == null) {
            return;
        }
        final AdError error = noAd(AdConfigManager.getInstance().getHomeBannerConfig());
        MainThreadPoster.getInstance().post(new Runnable() {
            @Override
            public void run() {
                listener.onBannerAdError(error);
            }
        });
    }

    public static void loadCardAd(Context context, final AdLoadListener listener) {
        if (listener == null) {
            return;
        }
        final AdError error = noAd(AdConfigManager.getInstance().getHomeCardConfig());
        MainThreadPoster.getInstance().post(new Runnable() {
            @Override
            public void run() {
                listener.onAdError(error);
            }
        });
    }

    private static AdError noAd(AdConfigInfo config) {
        if (config == null || !config.isOpen()) {
            return new AdError(AdError.CODE_NO_AD, "ad position closed", SOURCE_NONE);
        }
        return new AdError(AdError.CODE_NO_AD, "no ad network available", SOURCE_NONE);
    }
}
