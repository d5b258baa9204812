package com.cyvolio.common.format;

/** The same formatter as com.cyvolio.common.util.CountFormatter, under the package some callers import. */
public final class CountFormatter extends com.cyvolio.common.util.CountFormatter {
    private CountFormatter() {
    }
}
