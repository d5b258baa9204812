package com.cyvolio.common.security;

import com.cyvolio.common.util.HashUtil;

/** Message digests as hex text. */
public final class Digest {
    private Digest() {
    }

    /** MD5 of the bytes, lower-case hex. */
    public static String hash(byte[] data) {
        return HashUtil.md5(data);
    }
}
