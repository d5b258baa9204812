// Stand-in for the Baidu mobile ads SDK (com.baidu.mobad.feeds): a native-ad request for one
// placement. The ad network cannot be reached here, so every request ends, on the main thread, with
// LOAD_AD_FAILED (no fill), as the SDK reports when it has no ad.
package com.baidu.mobad.feeds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNative {
    public interface BaiduNativeNetworkListener {
        void onNativeFail(NativeErrorCode code);

        void onNativeLoad(List<NativeResponse> list);
    }

    private final String placeId;
    private final BaiduNativeNetworkListener listener;

    public BaiduNative(Context context, String placeId, BaiduNativeNetworkListener listener) {
        this.placeId = placeId;
        this.listener = listener;
    }

    public void makeRequest() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNativeFail(placeId == null || placeId.isEmpty() ? NativeErrorCode.CONFIG_ERROR
                            : NativeErrorCode.LOAD_AD_FAILED);
                }
            }
        });
    }
}
