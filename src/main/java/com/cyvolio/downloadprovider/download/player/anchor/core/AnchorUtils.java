/*
 * calcPercent rounds offset as a percent of duration. For example, 450000 of 1200000 gives 37.5,
 * which rounds to 38. A non-positive input gives 0. No upper clamp is applied.
 */
package com.cyvolio.downloadprovider.download.player.anchor.core;

import com.cyvolio.downloadprovider.config.AppConfig;

public final class AnchorUtils {

    public static int calcPercent(long duration, long offset) {
        float percent = 0.0f;
        if (offset > 0 && duration > 0) {
            percent = (offset * 100.0f) / duration;
        }
        return Math.round(percent);
    }

    public static boolean isEnabled() {
        return AppConfig.getInstance().playerConfig.isAnchorLineEnabled();
    }
}
