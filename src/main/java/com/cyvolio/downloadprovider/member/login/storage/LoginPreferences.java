package com.cyvolio.downloadprovider.member.login.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

/**
 * Per-user login flags ("login_status" preferences): whether the new-user and never-downloaded
 * reports were sent, and when the user first downloaded. Keys carry the user id.
 */
public final class LoginPreferences {
    private LoginPreferences() {
    }

    public static String getNeverDownloadReportedKey() {
        return "never_download_reported_" + LoginHelper.getUserId();
    }

    public static String getDownloadTimeKey() {
        return "first_download_time_" + LoginHelper.getUserId();
    }

    public static String getChatNewUserReportedKey() {
        return "chat_new_user_reported_" + LoginHelper.getUserId();
    }

    public static final class LoginStatusManager {
        private static final LoginStatusManager INSTANCE = new LoginStatusManager();
        /** The preferences of the running application (looked up again on each getInstance). */
        public SharedPreferences preferences;

        private LoginStatusManager() {
        }

        public static LoginStatusManager getInstance() {
            INSTANCE.preferences = AppContext.get().getSharedPreferences("login_status", Context.MODE_PRIVATE);
            return INSTANCE;
        }

        public final boolean isChatNewUserReported() {
            return this.preferences.getBoolean(getChatNewUserReportedKey(), false);
        }

        public final void setChatNewUserReported(boolean reported) {
            this.preferences.edit().putBoolean(getChatNewUserReportedKey(), reported).apply();
        }
    }
}
