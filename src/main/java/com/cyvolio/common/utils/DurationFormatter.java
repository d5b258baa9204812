package com.cyvolio.common.utils;

/** The same helper as com.cyvolio.common.util.DurationFormatter, under the package some callers import. */
public final class DurationFormatter extends com.cyvolio.common.util.DurationFormatter {
    private DurationFormatter() {
    }
}
