package com.cyvolio.common.businessutil;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.personal.settings.TaskSettingActivity;

/**
 * The user's business settings and state, kept in the "business_config" preferences: login and VIP state (set by
 * the account code), download settings (concurrent tasks; mobile network from the task settings page) and tips.
 */
public final class BusinessConfig {
    public static final String PREFS = "business_config";
    public static final String KEY_LOGGED_IN = "logged_in";
    public static final String KEY_VIP = "is_vip";
    public static final String KEY_RESTRICTED = "restricted";
    public static final String KEY_MOBILE_PLAY = "mobile_play_allowed";
    public static final String KEY_MAX_RUNNING = "max_running_task_count";
    public static final String KEY_SPEED_LIMIT_TIP = "speed_limit_tip_enabled";
    public static final int DEFAULT_MAX_RUNNING = 3;

    private static final BusinessConfig INSTANCE = new BusinessConfig();

    private BusinessConfig() {
    }

    public static BusinessConfig getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getPreferences() {
        return AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        return getPreferences().getBoolean(KEY_LOGGED_IN, false);
    }

    /** VIP only counts for a logged-in user. */
    public boolean isVip() {
        return isLoggedIn() && getPreferences().getBoolean(KEY_VIP, false);
    }

    /** The account is restricted (banned from posting and sharing). */
    public boolean isRestricted() {
        return getPreferences().getBoolean(KEY_RESTRICTED, false);
    }

    /** The user's switch on the task settings page. */
    public boolean isMobileNetDownloadAllowed() {
        return AppContext.get().getSharedPreferences(TaskSettingActivity.PREFS, Context.MODE_PRIVATE)
                .getBoolean(TaskSettingActivity.KEY_MOBILE_NETWORK, false);
    }

    public boolean isMobilePlayAllowed() {
        return getPreferences().getBoolean(KEY_MOBILE_PLAY, false);
    }

    public int getMaxRunningTaskCount() {
        return getPreferences().getInt(KEY_MAX_RUNNING, DEFAULT_MAX_RUNNING);
    }

    public boolean isSpeedLimitTipEnabled() {
        return getPreferences().getBoolean(KEY_SPEED_LIMIT_TIP, true);
    }
}
