package com.cyvolio.common.util;

/** Same checks as CollectionUtils, under the name some callers use. */
public final class CollectionUtil extends CollectionUtils {
    private CollectionUtil() {
    }
}
