package com.cyvolio.downloadprovider.ad.common.listener;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;

import java.util.List;

/**
 * Told the ads loaded for a position, or why none could be.
 */
public interface AdLoadListener {
    void onAdLoaded(List<AdItem2> ads);

    void onAdLoadFailed(int errorCode, String errorMsg);
}
