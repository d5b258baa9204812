package com.cyvolio.common.format;

/** The same formatter as com.cyvolio.common.util.SizeFormatter, under the package some callers import. */
public final class SizeFormatter extends com.cyvolio.common.util.SizeFormatter {
    private SizeFormatter() {
    }
}
