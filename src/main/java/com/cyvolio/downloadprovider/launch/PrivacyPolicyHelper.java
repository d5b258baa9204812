package com.cyvolio.downloadprovider.launch;

import com.cyvolio.downloadprovider.launch.prefs.LaunchPrefs;

/**
 * The user's answer to the privacy policy dialog, kept as "agree_privacy" in LaunchPrefs.
 */
public final class PrivacyPolicyHelper {
    public static final String KEY_AGREE_PRIVACY = "agree_privacy";

    private PrivacyPolicyHelper() {
    }

    /**
     * False until the user confirms the dialog, and again after /revoke_protocol.
     */
    public static boolean hasAgreed() {
        return LaunchPrefs.getBoolean(KEY_AGREE_PRIVACY, false);
    }

    public static void setAgreed(boolean agreed) {
        LaunchPrefs.putBoolean(KEY_AGREE_PRIVACY, agreed);
    }
}
