package com.cyvolio.video.ad2;

import java.util.List;

/**
 * Result of a card ad request.
 */
public abstract class AdLoadListener {
    public abstract void onAdLoaded(List<AdData> ads);

    public abstract void onAdError(AdError error);
}
