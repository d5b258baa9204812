package com.cyvolio.vip.speed.util;

import android.util.Base64;

/** Base64 text of bytes, on one line (as an Authorization header needs). */
public final class Base64Encoder {
    private Base64Encoder() {
    }

    public static String encode(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
