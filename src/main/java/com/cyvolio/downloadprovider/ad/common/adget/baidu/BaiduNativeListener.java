/*
 * Receives Baidu native SDK load results and hands them to an AdLoadListener. A failure arrives as
 * the error code's ordinal and name. A success arrives as a list of BaiduNativeAd items tagged
 * with this listener's position id.
 */
package com.cyvolio.downloadprovider.ad.common.adget.baidu;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.cyvolio.downloadprovider.ad.common.AdLoadEvents;
import com.cyvolio.downloadprovider.ad.common.AdRequest;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;

import java.util.ArrayList;
import java.util.List;

final class BaiduNativeListener implements BaiduNative.BaiduNativeNetworkListener {
    final BaiduLoader loader;
    final String positionId;
    final AdLoadEvents.AdLoadListener callback;

    BaiduNativeListener(BaiduLoader loader, AdLoadEvents.AdLoadListener callback, String positionId) {
        this.loader = loader;
        this.callback = callback;
        this.positionId = positionId;
    }

    @Override
    public final void onNativeFail(NativeErrorCode code) {
        if (callback != null) {
            // The listener gets the enum ordinal as the numeric code and the enum constant name as
            // the message.
            callback.onLoadFail(code.ordinal(), code.name());
        }
    }

    @Override
    public final void onNativeLoad(List<NativeResponse> list) {
        // Without a callback the loaded responses are dropped and nothing is wrapped.
        if (callback == null) {
            return;
        }
        List<AdItem2> items = new ArrayList<>();
        // A null or empty SDK list still ends in onLoadComplete with an empty list, so the
        // listener hears back in both cases.
        if (list != null && list.size() != 0) {
            for (NativeResponse response : list) {
                AdItem2<NativeResponse, AdLoadEvents.AdLoadListener> item = new BaiduNativeAd(positionId, response);
                // Each wrapped ad is started with AdRequest's context; BaiduNativeAd forwards this
                // to the SDK only for video material.
                item.onStart(AdRequest.getContext());
                items.add(item);
            }
        }
        callback.onLoadComplete(items);
    }
}
