package com.cyvolio.common.util;

import java.util.Collection;

/** Null-safe collection checks. */
public class CollectionUtils {
    protected CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    /** "null", or "size=N [a, b, ...]" for logs. */
    public static String describe(Collection<?> c) {
        return c == null ? "null" : "size=" + c.size() + " " + c;
    }
}
