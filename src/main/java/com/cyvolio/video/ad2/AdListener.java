package com.cyvolio.video.ad2;

import java.util.List;

/**
 * Result of a banner ad request.
 */
public abstract class AdListener {
    public abstract void onBannerAdLoaded(List<AdData> ads);

    public abstract void onBannerAdError(AdError error);
}
