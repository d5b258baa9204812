/*
 * Maps the JSON type string of an ad item to its kind; note that img matches "image" and img_link
 * matches "image_link", not the constant names.
 */
package com.cyvolio.downloadprovider.member.advertisement.config;

import android.text.TextUtils;

enum MemberAdConfigItemType {
    text("text"),
    text_link("text_link"),
    img("image"),
    img_link("image_link"),
    button("button");

    private String value;

    private MemberAdConfigItemType(String value) {
        this.value = value;
    }

    public static MemberAdConfigItemType get(String value) {
        MemberAdConfigItemType[] values = values();
        for (MemberAdConfigItemType pt : values) {
            if (TextUtils.equals(pt.getValue(), value)) {
                return pt;
            }
        }
        // An unknown or null string gives null, which the parser treats as an item to skip.
        return null;
    }

    public final String getValue() {
        return value;
    }
}
