/*
 * Static checks that compare a campaign id string against ActivityConfigId values; each one
 * returns false for null or for an id outside its group.
 */
package com.cyvolio.downloadprovider.member.payment.activity;

import android.text.TextUtils;

public final class ActivityConfigMatcher {
    public static boolean isNewUserActivity(String str) {
        // True for either of the two new-user ids, so both variants take the same path.
        return TextUtils.equals(str, ActivityConfigId.NEW_USER_DL.getValue()) || TextUtils.equals(str, ActivityConfigId.NEW_USER_DL_2.getValue());
    }

    /** Whether the id is one of the configured activities. */
    public static boolean isMatched(String str) {
        // Loops over values(), so a constant added to ActivityConfigId is matched without any
        // change here.
        for (ActivityConfigId id : ActivityConfigId.values()) {
            if (TextUtils.equals(str, id.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches only the single ten-day id.
     */
    public static boolean isTenDayActivity(String str) {
        return TextUtils.equals(str, ActivityConfigId.TEN_DAY_10.getValue());
    }

    public static boolean isNewInstallActivity(String str) {
	 return TextUtils.equals(str, ActivityConfigId.NEW_INSTALL_99.getValue());
    }

    /**
     * The 9-yuan offers, reported under one campaign id of their own.
     */
    public static boolean isSpecialActivity(String str) {
        return TextUtils.equals(str, ActivityConfigId.OFFER_9.getValue()) || TextUtils.equals(str, ActivityConfigId.OFFER_9_1.getValue());
    }
}
