package com.cyvolio.downloadprovider.member.payment.activity;

import android.text.TextUtils;

public final class ActivityConfigMatcher {
    /**
     * Both new-user download ids count as the same activity; a null argument never matches, since
     * every constant holds a non-null id.
     */
    public static boolean isNewUserActivity(String str) {
        return TextUtils.equals(str, ActivityConfigId.NEW_USER_DL.getValue()) || TextUtils.equals(str, ActivityConfigId.NEW_USER_DL_2.getValue());
    }

    public static boolean isTenDayActivity(String str) {
        return TextUtils.equals(str, ActivityConfigId.TEN_DAY_10.getValue());
    }

    /**
     * Exact, case-sensitive match against the new-install id only.
     */
    public static boolean isNewInstallActivity(String str) {
	 return TextUtils.equals(str, ActivityConfigId.NEW_INSTALL_99.getValue());
    }
}
