package com.cyvolio.common.businessutil;

/** The user's business settings kept in BusinessConfig's preferences. */
public final class BusinessSettings {
    public static final String KEY_RECYCLE_BIN = "recycle_bin_enabled";

    private BusinessSettings() {
    }

    /** Deleted downloads go to the recycle bin (on unless the user turned it off). */
    public static boolean isRecycleBinEnabled() {
        return BusinessConfig.getInstance().getPreferences().getBoolean(KEY_RECYCLE_BIN, true);
    }
}
