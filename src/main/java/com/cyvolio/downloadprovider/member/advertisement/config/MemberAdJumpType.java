/*
 * Maps the JSON jumpType code to where an ad leads: "0" to a web page, "1" to the pay page.
 */
package com.cyvolio.downloadprovider.member.advertisement.config;

import android.text.TextUtils;

enum MemberAdJumpType {
    h5_page("0"),
    pay_page("1");

    private String value;

    MemberAdJumpType(String value) {
        this.value = value;
    }

    public static MemberAdJumpType get(String value) {
        MemberAdJumpType[] values = values();
        for (MemberAdJumpType type : values) {
            if (TextUtils.equals(type.getValue(), value)) {
                return type;
            }
        }
        // Any other code, null included, falls back to pay_page, so get never returns null.
        return MemberAdJumpType.pay_page;
    }

    public final String getValue() {
        return value;
    }
}
