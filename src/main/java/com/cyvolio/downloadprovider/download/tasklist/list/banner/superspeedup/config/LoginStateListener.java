/*
 * Login callback that asks the shared super speed-up config to fetch its trial config again after
 * a successful login; a failed login changes nothing.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.config;

import com.cyvolio.downloadprovider.member.login.account.BooleanResultListener;

final class LoginStateListener implements BooleanResultListener {
    final SuperSpeedUpConfig config;

    LoginStateListener(SuperSpeedUpConfig superSpeedUpConfig) {
        this.config = superSpeedUpConfig;
    }

    @Override
    public final void onResult(boolean success, int errorCode, boolean flag) {
        if (success) {
            this.config.requestConfig();
        }
    }
}
