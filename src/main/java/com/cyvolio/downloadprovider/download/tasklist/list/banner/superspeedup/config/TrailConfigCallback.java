/*
 * Receives the asynchronous trial config result and stores it in the shared super speed-up config,
 * replacing any earlier value; a result of another type makes the cast throw.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.config;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.trail.TryConfig;

final class TrailConfigCallback implements SpeedCallback {
    final SuperSpeedUpConfig config;

    TrailConfigCallback(SuperSpeedUpConfig superSpeedUpConfig) {
        this.config = superSpeedUpConfig;
    }

    @Override
    public final void onResult(Object result) {
        TryConfig tryConfig = (TryConfig) result;
        this.config.config = tryConfig;
    }
}
