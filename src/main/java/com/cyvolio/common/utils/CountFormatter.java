package com.cyvolio.common.utils;

/** The same helper as com.cyvolio.common.util.CountFormatter, under the package some callers import. */
public final class CountFormatter extends com.cyvolio.common.util.CountFormatter {
    private CountFormatter() {
    }
}
