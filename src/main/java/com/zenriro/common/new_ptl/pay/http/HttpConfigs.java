/*
 * Builds NetManager configs that share one user agent, ending in the SDK version read from
 * PayContextHolder at call time. The retry variant also adds a RetrySendInterceptor limited by
 * retryCount, which is 3.
 */
package com.zenriro.common.new_ptl.pay.http;

import com.zenriro.common.new_ptl.pay.core.PayContextHolder;
import com.zenriro.common.okhttpclient.NetManager;
import com.zenriro.common.okhttpclient.config.RetrySendInterceptor;

public final class HttpConfigs {
    /**
     * Static and non-final, so it is read each time createRetryConfig runs.
     */
    private static int retryCount = 3;

    public static NetManager.Config createConfig() {
        NetManager.Config config = new NetManager.Config();
        config.userAgent(userAgent());
        return config;
    }

    public static NetManager.Config createRetryConfig() {
        NetManager.Config config = new NetManager.Config();
        config.userAgent(userAgent());
        config.interceptors(new RetrySendInterceptor(retryCount));
        return config;
    }

    public static String userAgent() {
        return "android-ok-http-client/xl-acc-sdk/version-" +
                PayContextHolder.getInstance().getSdkVersion();
    }
}
