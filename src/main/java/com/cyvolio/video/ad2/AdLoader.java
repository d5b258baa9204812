package com.cyvolio.video.ad2;

import android.content.Context;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the home's banner and card ads from the ad network's SDK (Baidu native ads, placed by the
 * position id: 1308 banner, 1309 card) and hands on its answer on the main thread, as the SDK
 * calls back: the ads, or the SDK's error ("no fill" is 5004).
 */
public final class AdLoader {
    static final String SOURCE_NONE = "none";
    static final String SOURCE_BAIDU = "baidu";

    private AdLoader() {
    }

    public static void loadBannerAd(Context context, final AdListener listener) {
        if (listener == null) {
            return;
        }
        new BaiduNative(context, "1308", new BaiduNative.BaiduNativeNetworkListener() {
            @Override
            public void onNativeFail(NativeErrorCode code) {
                listener.onBannerAdError(error(code));
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                listener.onBannerAdLoaded(ads(list, "1308"));
            }
        }).makeRequest();
    }

    public static void loadCardAd(Context context, final AdLoadListener listener) {
        if (listener == null) {
            return;
        }
        new BaiduNative(context, "1309", new BaiduNative.BaiduNativeNetworkListener() {
            @Override
            public void onNativeFail(NativeErrorCode code) {
                listener.onAdError(error(code));
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                listener.onAdLoaded(ads(list, "1309"));
            }
        }).makeRequest();
    }

    static AdError error(NativeErrorCode code) {
        return new AdError(code == NativeErrorCode.LOAD_AD_FAILED ? AdError.CODE_NO_AD : code.ordinal(), code.name(), SOURCE_BAIDU);
    }

    static List<AdData> ads(List<NativeResponse> list, String positionId) {
        List<AdData> ads = new ArrayList<>();
        for (int i = 0; list != null && i < list.size(); i++) {
            AdData ad = new AdData(positionId + "_" + i, SOURCE_BAIDU, positionId);
            ad.setTitle(list.get(i).getTitle());
            ad.setImageUrl(list.get(i).getImageUrl());
            ads.add(ad);
        }
        return ads;
    }
}
