package com.cyvolio.common.utils;

/** The same helper as com.cyvolio.common.util.CollectionUtils, under the package some callers import. */
public final class CollectionUtils extends com.cyvolio.common.util.CollectionUtils {
    private CollectionUtils() {
    }
}
