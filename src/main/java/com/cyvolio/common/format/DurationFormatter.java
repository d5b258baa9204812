package com.cyvolio.common.format;

/** The same formatter as com.cyvolio.common.util.DurationFormatter, under the package some callers import. */
public final class DurationFormatter extends com.cyvolio.common.util.DurationFormatter {
    private DurationFormatter() {
    }
}
