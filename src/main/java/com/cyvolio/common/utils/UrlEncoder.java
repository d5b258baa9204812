package com.cyvolio.common.utils;

/** The same helper as com.cyvolio.common.util.UrlEncoder, under the package some callers import. */
public final class UrlEncoder extends com.cyvolio.common.util.UrlEncoder {
    private UrlEncoder() {
    }
}
