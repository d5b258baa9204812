package com.cyvolio.common.utils;

/** The same helper as com.cyvolio.common.util.CollectionUtils, under the name some callers import. */
public final class CollectionUtil extends com.cyvolio.common.util.CollectionUtils {
    private CollectionUtil() {
    }
}
