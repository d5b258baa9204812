/*
 * Logout callback that drops the trial config held by the shared super speed-up config, so
 * getThreshold returns its default of 20 until a new fetch completes.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.config;

import com.cyvolio.downloadprovider.member.login.account.FinishListener;

final class LogoutListener implements FinishListener {
    final SuperSpeedUpConfig config;

    LogoutListener(SuperSpeedUpConfig superSpeedUpConfig) {
        this.config = superSpeedUpConfig;
    }

    @Override
    public final void onFinished() {
        this.config.config = null;
    }
}
