package com.cyvolio.downloadprovider.ad.common.adget.baidu;

import android.content.Context;

import com.baidu.mobad.feeds.BaiduNative;
import com.cyvolio.downloadprovider.ad.common.AdLoadEvents;

/**
 * Loads Baidu native ads for one placement through the Baidu SDK; the answer reaches the listener
 * as BaiduNativeAd items.
 */
public final class BaiduLoader {
    private final Context context;

    public BaiduLoader(Context context) {
        this.context = context;
    }

    public void load(String placeId, String positionId, AdLoadEvents.AdLoadListener listener) {
        new BaiduNative(context, placeId, new BaiduNativeListener(this, listener, positionId)).makeRequest();
    }
}
