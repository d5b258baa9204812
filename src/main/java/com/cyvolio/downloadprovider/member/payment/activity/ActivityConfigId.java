/*
 * Campaign ids the client recognizes, each constant wrapping its string id.
 */
package com.cyvolio.downloadprovider.member.payment.activity;

import android.text.TextUtils;

public enum ActivityConfigId {
    OFFER_9("vip2017sl99"),
    OFFER_9_1("vip2017sl9901"),
    TEN_DAY_10("vip2017libao"),
    NEW_USER_DL("vip2018newuserdl"),
    NEW_USER_DL_2("vip2018newuserdl_2"),
    NEW_INSTALL_99("vip2018newinstall99");

    /**
     * Scans the constants in declaration order and returns null for an unknown id, and also for
     * null, since no constant holds null.
     */
    static ActivityConfigId getActivityConfigId(String configId) {
        ActivityConfigId[] values = ActivityConfigId.values();
        for (final ActivityConfigId value : values) {
            if (TextUtils.equals(value.getValue(), configId)) {
                return value;
            }
        }
        return null;
    }

    private String v;

    ActivityConfigId(String v) {
        this.v = v;
    }

    public final String getValue() {
        return v;
    }
}
