package com.cyvolio.downloadprovider.member.payment;

import android.text.TextUtils;

/**
 * The "from" label of a pay page entry, with the default used when the entry names none.
 */
public final class PayReferHelper {
    public static final String DEFAULT_FROM = "v_an_shoulei_hytq_default";

    private PayReferHelper() {
    }

    public static String getDefaultFrom(String from) {
        return TextUtils.isEmpty(from) ? DEFAULT_FROM : from;
    }
}
