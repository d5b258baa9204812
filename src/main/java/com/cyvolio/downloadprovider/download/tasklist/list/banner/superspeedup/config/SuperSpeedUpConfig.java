/*
 * Holds the super speed-up trial config in a singleton that is created on first access. It fetches
 * the config at construction when a user is logged in, fetches again after each successful login,
 * and clears it on logout. The config field is written by these asynchronous callbacks and read by
 * getThreshold.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.config;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.vip.speed.trail.TryConfig;
import com.cyvolio.vip.speed.trail.TrailServiceImpl;

/**
 * 超级加速统一配置管理类
 *
 */
public final class SuperSpeedUpConfig {
    public TryConfig config;

    /**
     * 展示UI的进度门槛，未配置时默认为20
     */
    public final int getThreshold() {
        // A missing config, or a taskProgress of zero or below, gives 20; a taskProgress of 35
        // gives 35.
        int num = 20;
        if (config != null && config.taskProgress > 0) {
            num = config.taskProgress;
        }
        return num;
    }

    private SuperSpeedUpConfig() {
        LoginHelper.getInstance();
        if (LoginHelper.isLoggedIn()) {
            requestConfig();
        }
        // Listeners are registered after the initial check, so a user already logged in at
        // construction is covered only by the isLoggedIn branch.
        LoginHelper.getInstance().addLoginListener(new LoginStateListener(this));
        LoginHelper.getInstance().addLogoutListener(new LogoutListener(this));
    }

    final void requestConfig() {
        new TrailServiceImpl().fetchConfig("super-speed-config-request", new TrailConfigCallback(this));
    }

    public static final class InstanceHolder {
        /**
         * Built when InstanceHolder is first used, which runs the constructor's fetch and listener
         * registration exactly once.
         */
        private static final SuperSpeedUpConfig instance = new SuperSpeedUpConfig();

        public static SuperSpeedUpConfig getInstance() {
            return instance;
        }
    }
}
