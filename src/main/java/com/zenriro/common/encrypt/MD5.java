package com.zenriro.common.encrypt;

import com.cyvolio.common.util.HashUtil;

/** MD5 of a text (UTF-8), lower-case hex. */
public final class MD5 {
    private MD5() {
    }

    public static String encrypt(String text) {
        return HashUtil.hash(text == null ? "" : text);
    }
}
