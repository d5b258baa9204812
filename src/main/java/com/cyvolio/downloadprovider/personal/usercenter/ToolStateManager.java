package com.cyvolio.downloadprovider.personal.usercenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyvolio.common.AppContext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stored state of the user center: cached counts (follows, fans, visitors, scores), the day of the
 * last sign-in, which tools were used and which red dots were seen.
 */
public final class ToolStateManager {
    private static final String PREFS_NAME = "user_center_tool_state";
    private static final String KEY_SIGN_DAY = "key_user_sign_day_";
    private static final String KEY_TOOL_USED = "key_tool_used_";
    private static final String KEY_RED_POINT = "key_red_point_seen_";
    private static volatile ToolStateManager instance;
    private ToolStateManager() {
    }

    private static SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static ToolStateManager getInstance() {
        if (instance == null) {
            synchronized (ToolStateManager.class) {
                if (instance == null) {
                    instance = new ToolStateManager();
                }
            }
        }
        return instance;
    }

    public static Context getContext() {
        return AppContext.get().getApplicationContext();
    }

    public final void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public final String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public final void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public final int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /**
     * Records that the current user signed in today.
     */
    public final void markSigned() {
        prefs().edit().putString(KEY_SIGN_DAY + currentUser(), today()).apply();
    }

    public final boolean isSignedToday() {
        return today().equals(prefs().getString(KEY_SIGN_DAY + currentUser(), null));
    }

    private static String currentUser() {
        return String.valueOf(com.cyvolio.downloadprovider.member.login.LoginHelper.getUserId());
    }

    /**
     * A tool counts as enabled once it has been opened from the grid. A tool with neither a
     * package nor a url can't be opened and is never enabled.
     */
    public final boolean isToolEnabled(String key, String pkgName, String url) {
        if (TextUtils.isEmpty(key) || (TextUtils.isEmpty(pkgName) && TextUtils.isEmpty(url))) {
            return false;
        }
        return prefs().getBoolean(KEY_TOOL_USED + key, false);
    }

    public final void setToolEnabled(String key, boolean enabled) {
        if (!TextUtils.isEmpty(key)) {
            prefs().edit().putBoolean(KEY_TOOL_USED + key, enabled).apply();
        }
    }

    /**
     * The red point shows until this version of it (version plus tag) has been marked seen.
     */
    public final boolean shouldShowRedPoint(String key, String version, String tag) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        String seen = prefs().getString(KEY_RED_POINT + key, null);
        return !TextUtils.equals(seen, version + "|" + tag);
    }

    public final void markRedPointSeen(String key, String version, String tag) {
        if (!TextUtils.isEmpty(key)) {
            prefs().edit().putString(KEY_RED_POINT + key, version + "|" + tag).apply();
        }
    }
}
