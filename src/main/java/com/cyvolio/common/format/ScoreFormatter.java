package com.cyvolio.common.format;

/** The same formatter as com.cyvolio.common.util.ScoreFormatter, under the package some callers import. */
public final class ScoreFormatter extends com.cyvolio.common.util.ScoreFormatter {
    private ScoreFormatter() {
    }
}
