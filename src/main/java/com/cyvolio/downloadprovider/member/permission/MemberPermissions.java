/*
 * Answers whether VIP and each of four member features are on, reading the app's member config;
 * every feature needs VIP as well as its own flag.
 */
package com.cyvolio.downloadprovider.member.permission;

import com.cyvolio.downloadprovider.config.AppConfig;

public final class MemberPermissions {
    /**
     * Read once when the class loads, so a later VIP config change is not seen here, while the
     * feature flags are read on each call.
     */
    private static boolean vipEnabled = AppConfig.getInstance().memberConfig.isVipEnabled();

    public static boolean getVipEnabled() {
        return vipEnabled;
    }

    public static boolean canUseFeatureOne() {
        return vipEnabled && AppConfig.getInstance().memberConfig.isFeatureOneEnabled();
    }

    public static boolean canUseFeatureTwo() {
        return vipEnabled && AppConfig.getInstance().memberConfig.isFeatureTwoEnabled();
    }

    public static boolean canUseFeatureThree() {
        return vipEnabled && AppConfig.getInstance().memberConfig.isFeatureThreeEnabled();
    }

    public static boolean canUseFeatureFour() {
        return vipEnabled && AppConfig.getInstance().memberConfig.isFeatureFourEnabled();
    }
}
