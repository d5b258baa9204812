package com.cyvolio.downloadprovider.util;

/** Lenient number parsing (com.cyvolio.common.util.ConvertUtil) under the package some callers import. */
public final class ConvertUtil extends com.cyvolio.common.util.ConvertUtil {
    private ConvertUtil() {
    }
}
