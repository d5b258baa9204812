package com.cyvolio.downloadprovider.personal.settings.helper;

import com.cyvolio.downloadprovider.personal.usercenter.ToolStateManager;

/**
 * Settings that the user center shows; refresh() re-reads them when the user center resumes.
 */
public final class SettingsHelper {
    private static boolean signedToday;

    private SettingsHelper() {
    }

    public static void refresh() {
        signedToday = ToolStateManager.getInstance().isSignedToday();
    }
}
