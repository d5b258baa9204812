package com.cyvolio.downloadprovider.homepage.choiceness;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.common.AppContext;
import com.cyvolio.common.androidutil.NetworkUtil;

/**
 * Whether feed videos start by themselves: always on Wi-Fi, on mobile data only when the user
 * switched it on (from the mobile-data snackbar), and never while that snackbar is up.
 */
public final class AutoPlayManager {
    private static AutoPlayManager instance;
    public static boolean snackbarShowing;

    private final SharedPreferences prefs;
    private boolean autoPlayAllowed;

    private AutoPlayManager(Context context) {
        prefs = context.getSharedPreferences("auto_play", Context.MODE_PRIVATE);
        refreshState();
    }

    public static synchronized AutoPlayManager getInstance() {
        if (instance == null) {
            instance = new AutoPlayManager(AppContext.get());
        }
        return instance;
    }

    public boolean isMobileAutoPlayEnabled() {
        return prefs.getBoolean("mobile_auto_play", false);
    }

    public void setMobileAutoPlayEnabled(boolean enabled) {
        prefs.edit().putBoolean("mobile_auto_play", enabled).apply();
        refreshState();
    }

    /** Works out again whether autoplay is allowed now, from the network and the user's choice. */
    public void refreshState() {
        if (!NetworkUtil.isNetworkAvailable() || snackbarShowing) {
            autoPlayAllowed = false;
        } else if (NetworkUtil.isWifi()) {
            autoPlayAllowed = true;
        } else {
            autoPlayAllowed = isMobileAutoPlayEnabled();
        }
    }

    public boolean isAutoPlayAllowed() {
        return autoPlayAllowed;
    }
}
